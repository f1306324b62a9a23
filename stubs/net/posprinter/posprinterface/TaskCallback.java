// Stand-in for the Zhongqi printer SDK's task callback (net.posprinter.posprinterface).
package net.posprinter.posprinterface;

public interface TaskCallback {

    void OnSucceed();

    void OnFailed();
}
