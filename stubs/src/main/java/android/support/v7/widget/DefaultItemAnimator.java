// Stand-in for the support library's default item animator; the platform list does not animate items.
package android.support.v7.widget;

public class DefaultItemAnimator {
}
