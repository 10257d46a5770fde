// Stand-in for Firebase Remote Config settings.
package b.c.c.a;

public class e_2 {
    public static class a_2 {
        public e_2 a() {
            return new e_2();
        }
    }
}
