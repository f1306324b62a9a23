// Stand-in for the Zhongqi printer SDK's data source for a send (net.posprinter.posprinterface).
package net.posprinter.posprinterface;

import java.util.List;

public interface ProcessData {

    List<byte[]> processDataBeforeSend();
}
