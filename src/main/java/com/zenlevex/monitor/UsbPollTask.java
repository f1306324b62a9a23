/*
 * Runs on its own thread and calls findUSBToken before each one-second pause.
 */
package com.zenlevex.monitor;

/**
 * Looks for the key once a second until the thread is interrupted.
 */
public class UsbPollTask implements Runnable {

	private final MonitorService service;

	public UsbPollTask(MonitorService service) {
		this.service = service;
	}

	@Override
	public void run() {
		while (!Thread.currentThread().isInterrupted()) {
			service.findUSBToken();
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				// Thread.sleep clears the interrupt flag when it throws, so the loop ends by
				// returning here.
				return;
			}
		}
	}
}
