// Stand-in for the mobile ads SDK's feature flag: a flag with its value.
package q3;

public class co<T> {
    public final T value;

    public co(T value) {
        this.value = value;
    }
}
