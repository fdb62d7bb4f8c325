// Stand-in for the NSX-39 device on machines that lack it: a javax.sound.midi port, found through
// the JDK's device-provider lookup, that prints every message it receives as hex bytes.
// The system property nsx39.name renames it, so that the program can be tried without an NSX-39.
package nsx39;

import java.util.Collections;
import java.util.List;

import javax.sound.midi.MidiDevice;
import javax.sound.midi.MidiMessage;
import javax.sound.midi.Receiver;
import javax.sound.midi.Transmitter;
import javax.sound.midi.spi.MidiDeviceProvider;

public class NSX39Provider extends MidiDeviceProvider {

	private static Device device;

	private static synchronized Device device() {
		String name = System.getProperty("nsx39.name", "NSX-39  - NSX-39 ");
		if (device == null || !device.info.getName().equals(name)) {
			device = new Device(name);
		}
		return device;
	}

	@Override
	public MidiDevice.Info[] getDeviceInfo() {
		return new MidiDevice.Info[] { device().info };
	}

	@Override
	public MidiDevice getDevice(MidiDevice.Info info) {
		if (!isDeviceSupported(info)) {
			throw new IllegalArgumentException("not this device: " + info);
		}
		return device;
	}

	static class Device implements MidiDevice {
		final MidiDevice.Info info;
		private boolean open;
		private final Receiver receiver = new Receiver() {
			public void send(MidiMessage message, long timeStamp) {
				StringBuilder line = new StringBuilder("NSX-39 <-");
				for (byte b : message.getMessage()) {
					line.append(String.format(" %02X", b));
				}
				System.out.println(line);
			}

			// Closing changes nothing and send keeps printing, whereas a javax.sound.midi Receiver
			// throws IllegalStateException on send once closed.
			public void close() { }
		};

		Device(String name) {
			info = new MidiDevice.Info(name, "stand-in", "NSX-39 stand-in device", "1") { };
		}

		@Override
		public void close() {
			open = false;
			System.out.println("NSX-39 output closed");
		}

		public MidiDevice.Info getDeviceInfo() { return info; }
		public void open() { open = true; }
		public boolean isOpen() { return open; }
		public long getMicrosecondPosition() { return -1; }
		public int getMaxReceivers() { return -1; }
		public int getMaxTransmitters() { return 0; }
		public Receiver getReceiver() { return receiver; }
		public List<Receiver> getReceivers() { return Collections.singletonList(receiver); }
		/**
		 * A real MidiDevice without transmitters throws the checked MidiUnavailableException here.
		 */
		public Transmitter getTransmitter() { throw new UnsupportedOperationException("the NSX-39 stand-in only receives"); }
		public List<Transmitter> getTransmitters() { return Collections.emptyList(); }
	}
}
