// Stand-in for the Zhongqi printer SDK's binder interface (net.posprinter.posprinterface.IMyBinder),
// served by the stand-in net.posprinter.service.PosprinterService.
package net.posprinter.posprinterface;

import android.content.Context;

import java.util.LinkedList;

public interface IMyBinder {

    void ConnectUsbPort(Context context, String usbPath, TaskCallback callback);

    void Write(byte[] data, TaskCallback callback);

    void WriteSendData(TaskCallback callback, ProcessData processData);

    void Acceptdatafromprinter(TaskCallback callback, int length);

    LinkedList<byte[]> ReadBuffer();
}
