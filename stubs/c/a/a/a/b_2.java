// Stand-in for the outside class c.a.a.a.b_2, called once as c.a.a.a.b_2.a() in
// PositionInApplication.onCreate. The map leaves its library unknown (no type or comment evidence),
// so the obfuscated name stays and the stand-in does no more than the call shows: it marks the
// library as initialised, once per process.
package c.a.a.a;

public final class b_2 {
    private static volatile boolean initialised;

    private b_2() {
    }

    public static synchronized void a() {
        initialised = true;
    }
}
