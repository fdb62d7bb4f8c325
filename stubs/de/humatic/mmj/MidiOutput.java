// Replacement of mmj's MidiOutput for this program: sends to a javax.sound.midi device.
package de.humatic.mmj;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MidiDevice;
import javax.sound.midi.MidiMessage;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Receiver;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.SysexMessage;

public class MidiOutput {

	private final MidiDevice device;
	private final Receiver receiver;

	MidiOutput(MidiDevice device) throws MidiUnavailableException {
		this.device = device;
		device.open();
		receiver = device.getReceiver();
	}

	/** An array that starts with 0xF0 goes out as SysEx, any other as a short message. */
	public void sendMidi(byte[] data) {
		try {
			MidiMessage message = (data[0] & 0xFF) == 0xF0 ? new SysexMessage(data, data.length)
					: new ShortMessage(data[0] & 0xFF, data[1], data[2]);
			receiver.send(message, -1);
		} catch (InvalidMidiDataException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public void close() {
		receiver.close();
		device.close();
	}
}
