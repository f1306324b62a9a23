// Stand-in for the SKF ECC public key structure (iaik.gm.guomi.wrapper.ECCPUBLICKEYBLOB):
// coordinates right-aligned in 64 bytes.
package iaik.gm.guomi.wrapper;

public class ECCPUBLICKEYBLOB {
    public int BitLen;
    public byte[] XCoordinate = new byte[64];
    public byte[] YCoordinate = new byte[64];
}
