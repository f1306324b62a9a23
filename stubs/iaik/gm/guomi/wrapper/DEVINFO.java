// Stand-in for the SKF device information structure (iaik.gm.guomi.wrapper.DEVINFO).
package iaik.gm.guomi.wrapper;

public class DEVINFO {
    public VERSION version = new VERSION();
    public String SerialNumber;
    public int DevAuthAlgId;

    public static class VERSION {
        public char major;
        public char minor;
    }
}
