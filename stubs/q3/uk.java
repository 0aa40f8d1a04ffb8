// Stand-in for the mobile ads SDK's holder of the feature flag reader.
package q3;

public class uk {
    public static final uk d = new uk();
    public final go c = new go();
}
