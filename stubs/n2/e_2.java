// Stand-in for the mobile ads SDK's banner size, in dp.
package n2;

public class e_2 {
    /** The standard banner. */
    public static final e_2 i = new e_2(320, 50);
    /** The full banner. */
    public static final e_2 o = new e_2(468, 60);
    /** No valid size. */
    public static final e_2 q = new e_2(0, 0);

    public final int width;
    public final int height;
    /** An adaptive size. */
    public boolean d_4;

    public e_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
