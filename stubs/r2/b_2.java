// Stand-in for the mobile ads SDK's start-up status.
package r2;

public interface b_2 {
}
