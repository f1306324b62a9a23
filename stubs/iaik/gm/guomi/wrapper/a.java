// Stand-in for the USB-key library's status holder (iaik.gm.guomi.wrapper.a): a[0] receives the
// SKF result code of each call.
package iaik.gm.guomi.wrapper;

public class a {
    public int[] a = new int[1];
}
