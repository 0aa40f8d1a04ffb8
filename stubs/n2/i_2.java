// Stand-in for the mobile ads SDK's load error.
package n2;

public class i_2 {
    public final int code;

    public i_2(int code) {
        this.code = code;
    }

    public int c() {
        return code;
    }

    @Override
    public String toString() {
        return "Ad failed to load: " + code;
    }
}
