// Stand-in for the POSSDK printer port interface (POSAPI.POSInterfaceAPI): the port a POSSDK_2
// printer writes its bytes to.
package POSAPI;

public interface POSInterfaceAPI {

    int write(byte[] data, int length);
}
