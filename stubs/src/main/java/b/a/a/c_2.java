// Stand-in for the dialog library's button kind (which button was pressed).
package b.a.a;

public enum c_2 {
    POSITIVE, NEGATIVE
}
