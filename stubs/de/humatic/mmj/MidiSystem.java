// Replacement of mmj's MidiSystem for this program: mmj runs on macOS only, so this one lists and
// opens the MIDI ports of the JDK's javax.sound.midi.
package de.humatic.mmj;

import java.util.ArrayList;
import java.util.List;

import javax.sound.midi.MidiDevice;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Sequencer;
import javax.sound.midi.Synthesizer;

public class MidiSystem {

	/** The devices that take messages and are MIDI ports, not the JDK's synthesizer nor sequencer. */
	static List<MidiDevice> outputs() {
		List<MidiDevice> outputs = new ArrayList<>();
		for (MidiDevice.Info info : javax.sound.midi.MidiSystem.getMidiDeviceInfo()) {
			try {
				MidiDevice device = javax.sound.midi.MidiSystem.getMidiDevice(info);
				if (device.getMaxReceivers() != 0 && !(device instanceof Synthesizer) && !(device instanceof Sequencer)) {
					outputs.add(device);
				}
			} catch (MidiUnavailableException e) {
				// a device that can't be had is no output
			}
		}
		return outputs;
	}

	public static String[] getOutputs() {
		return outputs().stream().map(d -> d.getDeviceInfo().getName()).toArray(String[]::new);
	}

	public static int getNumberOfOutputs() {
		return outputs().size();
	}

	public static MidiOutput openMidiOutput(int index) {
		try {
			return new MidiOutput(outputs().get(index));
		} catch (MidiUnavailableException e) {
			throw new IllegalStateException(e);
		}
	}
}
