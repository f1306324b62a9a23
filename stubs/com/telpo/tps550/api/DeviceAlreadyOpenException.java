// Stand-in for the Telpo TPS device SDK's "device already open" error
// (com.telpo.tps550.api.DeviceAlreadyOpenException).
package com.telpo.tps550.api;

public class DeviceAlreadyOpenException extends TelpoException {
}
