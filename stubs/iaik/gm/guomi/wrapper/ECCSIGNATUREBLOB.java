// Stand-in for the SKF ECC signature structure (iaik.gm.guomi.wrapper.ECCSIGNATUREBLOB): r and s
// right-aligned in 64 bytes.
package iaik.gm.guomi.wrapper;

public class ECCSIGNATUREBLOB {
    public byte[] r = new byte[64];
    public byte[] s = new byte[64];
}
