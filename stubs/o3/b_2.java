// Stand-in for the mobile ads SDK's wrapper that hands an object to its remote side.
package o3;

public class b_2<T> {
    public b_2(T value) {
    }
}
