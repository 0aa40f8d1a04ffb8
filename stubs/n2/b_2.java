// Stand-in for the mobile ads SDK's ad listener; the app overrides the calls it wants.
package n2;

public abstract class b_2 {
    /** Loaded. */
    public void e() {
    }

    /** Closed. */
    public void b() {
    }

    /** Failed to load. */
    public void c(i_2 error) {
    }

    /** Opened. */
    public void t() {
    }

    /** Clicked. */
    public void g() {
    }
}
