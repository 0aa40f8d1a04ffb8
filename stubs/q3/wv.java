// Stand-in for the mobile ads SDK's mediation adapter registry.
package q3;

public class wv {
}
