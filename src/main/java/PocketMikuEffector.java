/*
 * Builds a window of dropdown lists and knobs that send effect and tuning settings as MIDI
 * messages to one output port. setup creates the controls, then detectMidiDevices looks for the
 * output whose name equals a fixed string and opens a port into mo_vocaloid, which every sender
 * shares. Dropdown choices arrive in controlEvent, which maps the chosen item's value to prebuilt
 * byte arrays. ControlP5 routes each knob's value to the public method that carries the knob's
 * name, and that method builds its message from the value. exit closes the port.
 */
import controlP5.ControlEvent;
import controlP5.ControlP5;
import controlP5.DropdownList;
import controlP5.Knob;
import controlP5.Textarea;

import de.humatic.mmj.MidiOutput;
import de.humatic.mmj.MidiSystem;

import processing.core.PApplet;

/**
 * Runs as a Processing sketch: the runtime calls setup once, then draw each frame, and passes
 * control events to controlEvent and the knob-named methods.
 */
public class PocketMikuEffector extends PApplet {

	int period = 0;
	
	//ControlP5オブジェクト
	ControlP5 cp5;
	/**
	 * controlEvent switches on each item's numeric value, not its position in the list, so a new
	 * item needs a matching case there.
	 */
	DropdownList reverb, chorus, variation, vibrato;
	/**
	 * The name passed to addKnob must equal the name of a public method below, because that match
	 * is how the knob's value reaches the port.
	 */
	Knob reverbDepth, chorusDepth, variationSend, variationReturn;
	/**
	 * Both delay knobs send the same two address arrays. They differ only in the second byte of
	 * their final message.
	 */
	Knob vibratoRate, vibratoDelayMSB, vibratoDelayLSB;
	Knob pitchBend, fineTuneMSB, fineTuneLSB;
	Knob midiDev;
	/**
	 * Starts red and empty. detectMidiDevices fills in the result and sets the colour.
	 */
	Textarea logArea;

	//MIDIオブジェクト
	MidiOutput mo_vocaloid;
	MidiSystem ms;
	
	/**
	 * Lays out one column per effect at x = 50, 200, 350, 500 and 660, with knobs stacked at y =
	 * 150, 250 and 350. All controls are created before detectMidiDevices runs, because detection
	 * writes its result into logArea.
	 */
	public void setup() {
		size(800,600);
		
		cp5 = new ControlP5(this);
		
		reverb = cp5.addDropdownList("REVERB TYPE")
				.setPosition(50, 50)
				.setSize(100, 100);
		// customize styles the list first. The addItem helper then sets the caption again to the
		// same text and adds the choices.
		customize(reverb);
		addItemReverb(reverb);
		
		
		chorus = cp5.addDropdownList("CHORUS TYPE")
				.setPosition(200, 50)
				.setSize(100, 100);
		customize(chorus);
		addItemChorus(chorus);
		
		variation = cp5.addDropdownList("VARIATION TYPE")
				.setPosition(350, 50)
				.setSize(100, 100);
		customize(variation);
		addItemVariation(variation);
		
		vibrato = cp5.addDropdownList("VIBRATO TYPE")
				.setPosition(500, 50)
				.setSize(100, 100);
		customize(vibrato);
		addItemVibrato(vibrato);
		
		// Each 0-127 knob gets 10 tick marks, and customizeKnob turns on snapping to them. The
		// knob therefore stops at those marks rather than at every integer.
		reverbDepth = cp5.addKnob("REVERB_DEPTH").setRange(0,127).setNumberOfTickMarks(10).setValue(64)
				.setPosition(60, 150);
		customizeKnob(reverbDepth);

		chorusDepth = cp5.addKnob("CHORUS_DEPTH").setRange(0,127).setNumberOfTickMarks(10).setValue(64)
				.setPosition(210, 150);
		customizeKnob(chorusDepth);
		
		variationSend = cp5.addKnob("VARIATION_SEND").setRange(0,127).setNumberOfTickMarks(10).setValue(0)
				.setPosition(360, 150);
		customizeKnob(variationSend);
		
		variationReturn = cp5.addKnob("VARIATION_RETURN").setRange(0,127).setNumberOfTickMarks(10).setValue(64)
				.setPosition(360, 250);
		customizeKnob(variationReturn);
		
		vibratoRate = cp5.addKnob("VIBRATO_RATE").setRange(0,127).setNumberOfTickMarks(10).setValue(64)
				.setPosition(510, 150);
		customizeKnob(vibratoRate);

		// This knob spans only 0 to 6, unlike the 0-127 knob that follows.
		vibratoDelayMSB = cp5.addKnob("VIBRATO_DELAY1").setRange(0,6).setNumberOfTickMarks(6).setValue(0)
				.setPosition(510, 250);
		customizeKnob(vibratoDelayMSB);
		
		vibratoDelayLSB = cp5.addKnob("VIBRATO_DELAY2").setRange(0,127).setNumberOfTickMarks(10).setValue(0)
				.setPosition(510, 350);
		customizeKnob(vibratoDelayLSB);

		// Spans 0 to 24 and starts at 16. That value becomes the last byte of PITCH_BEND's final
		// message.
		pitchBend = cp5.addKnob("PITCH_BEND").setRange(0,24).setNumberOfTickMarks(24).setValue(16)
				.setPosition(660, 150);
		customizeKnob(pitchBend);
		
		fineTuneMSB = cp5.addKnob("FINE_TUNE1").setRange(0,127).setNumberOfTickMarks(10).setValue(64)
				.setPosition(660, 250);
		customizeKnob(fineTuneMSB);
		
		fineTuneLSB = cp5.addKnob("FINE_TUNE2").setRange(0,127).setNumberOfTickMarks(10).setValue(0)
				.setPosition(660, 350);
		customizeKnob(fineTuneLSB);
		
		logArea = cp5.addTextarea("log")
				.setPosition(625, 30)
				.setSize(155, 60)
				.setFont(createFont("Helvetica", 14))
				.setLineHeight(14)
				.setColor(color(255,255,255))
				.setColorBackground(color(160,0,0))
				.setColorForeground(color(60));
		
		detectMidiDevices();
	}
	
	/**
	 * Gives every knob the same radius, tick length, colours and drag setting.
	 * snapToTickMarks(true) makes the tick marks set in setup the knob's stopping points.
	 */
	public void customizeKnob(Knob knob) {
		knob.setRadius(30)
			.setTickMarkLength(4)
			.snapToTickMarks(true)
			.setColorForeground(color(200))
			.setColorBackground(color(0,160,100))
			.setColorActive(color(255,255,0))
			.setColorCaptionLabel(color(0,160,0))
			.setDragDirection(0);
	}
	
	/**
	 * Styles a dropdown with a 15-pixel bar and 20-pixel item rows. The caption and value labels
	 * are pushed 3 pixels in from the bar edge.
	 */
	public void customize(DropdownList box) {
		box.setBackgroundColor(color(190));
		box.setItemHeight(20);
		box.setBarHeight(15);
		box.captionLabel().style().marginTop = 3;
		box.captionLabel().style().marginLeft = 3;
		box.valueLabel().style().marginTop = 3;
		box.setColorBackground(color(60));
		box.setColorActive(color(255, 128));
	}
	
	/**
	 * The values 0, 1 and 29 are exactly the cases in controlEvent's reverb switch. Any other
	 * value falls to the default there, which sends rtype0, the same array as value 0.
	 */
	public void addItemReverb(DropdownList box) {
		box.captionLabel().set("REVERB TYPE");
		box.addItem("OFF", 0);
		box.addItem("HALL1", 1);
		box.addItem("BASEMENT", 29);
	}
	
	/**
	 * The values 0, 1, 16 and 24 match the chorus cases in controlEvent. Each non-zero value
	 * selects the ctype array with the same number.
	 */
	public void addItemChorus(DropdownList box) {
		box.captionLabel().set("CHORUS TYPE");
		box.addItem("OFF", 0);
		box.addItem("CHORUS1", 1);
		box.addItem("FLANGER1", 16);
		box.addItem("ROTARY SP5", 24);
	}

	/**
	 * In controlEvent, value 0 sends only setInsEffect. Every other value sends setSysEffect and
	 * then the vtype array with the same number.
	 */
	public void addItemVariation(DropdownList box) {
		box.captionLabel().set("VARIATION TYPE");
		box.addItem("OFF", 0);
		box.addItem("HALL1", 1);
		box.addItem("DELAY LCR1", 30);
		box.addItem("FLANGER1", 63);
		box.addItem("PHASER1", 70);
		box.addItem("DIST HEAVY", 75);
		box.addItem("PITCH CHG1", 118);
	}	

	/**
	 * The list order differs from the value order. For example, FAST carries value 1, so choosing
	 * it sends vibtypeMSBData1.
	 */
	public void addItemVibrato(DropdownList box) {
		box.captionLabel().set("VIBRATO TYPE");
		box.addItem("NORMAL", 2);
		box.addItem("SLIGHT", 3);
		box.addItem("FAST", 1);
		box.addItem("EXTREME", 0);
	}
	
	//REVERBデフォルト
	byte[] rtype0 = {
			(byte)0xf0, (byte)0x43, (byte)0x10, (byte)0x4c, 0x02, 0x01, 0x00, 0x00, 0x00, (byte)0xf7
	};

	/**
	 * Every ten-byte array here shares its first six bytes. Index 6 is 0x00 for reverb, 0x20 for
	 * chorus and 0x40 for variation, and only indexes 7 and 8 vary within a family.
	 */
	byte[] rtype1 = {
			(byte)0xf0, (byte)0x43, (byte)0x10, (byte)0x4c, 0x02, 0x01, 0x00, 0x01, 0x00, (byte)0xf7
	};

	byte[] rtype29 = {
			(byte)0xf0, (byte)0x43, (byte)0x10, (byte)0x4c, 0x02, 0x01, 0x00, 0x13, 0x00, (byte)0xf7
	};

	//CHORUSデフォルト
	byte[] ctype0 = {
			(byte)0xf0, (byte)0x43, (byte)0x10, (byte)0x4c, 0x02, 0x01, 0x20, 0x00, 0x00, (byte)0xf7
	};

	//VARIATIONデフォルト
	byte[] vtype0 = {
			(byte)0xf0, (byte)0x43, (byte)0x10, (byte)0x4c, 0x02, 0x01, 0x40, 0x00, 0x00, (byte)0xf7
	};

	/**
	 * In every vibrato case, vibtypeMSBAd and then vibtypeLSBAd are sent before one vibtypeMSBData
	 * array.
	 */
	byte[] vibtypeMSBAd = {
			(byte)0xb0, (byte)0x63, (byte)0x70
	};
	byte[] vibtypeLSBAd = {
			(byte)0xb0, (byte)0x62, (byte)0x03
	};

	/**
	 * The four data arrays differ only in their last byte, 0 to 3. Each matches the vibrato item
	 * value that selects it.
	 */
	byte[] vibtypeMSBData0 = {
			(byte)0xb0, (byte)0x06, (byte)0x00
	};

	byte[] vibtypeMSBData1 = {
			(byte)0xb0, (byte)0x06, (byte)0x01
	};

	byte[] vibtypeMSBData2 = {
			(byte)0xb0, (byte)0x06, (byte)0x02
	};

	byte[] vibtypeMSBData3 = {
			(byte)0xb0, (byte)0x06, (byte)0x03
	};
	
	/**
	 * setSysEffect and setInsEffect differ only in the byte before the closing 0xf7. controlEvent
	 * sends one of them for each variation choice.
	 */
	byte[] setSysEffect = {
			(byte)0xf0, (byte)0x43, (byte)0x10, (byte)0x4c, 0x02, 0x01, 0x5a, 0x01, (byte)0xf7
	};
	
	byte[] setInsEffect = {
			(byte)0xf0, (byte)0x43, (byte)0x10, (byte)0x4c, 0x02, 0x01, 0x5a, 0x00, (byte)0xf7
	};

	/**
	 * Only clears to white. ControlP5 draws its controls after this on each frame.
	 */
	public void draw() {
		background(255);
	}
	
	/**
	 * Empty override, so key presses have no effect.
	 */
	public void keyPressed() {
		
	}
	
	/**
	 * Prints each output's index and name, then keeps the last index whose name equals nsx. For
	 * example, outputs [A, B, match] give portNo 2. found acts as a flag that becomes 1 once any
	 * output matches.
	 */
	public void detectMidiDevices() {
		
		int portNo = 0;
		int found = 0;
		
		String[] outName = MidiSystem.getOutputs();
		// Compared with equals, so the spacing, including the trailing space, must match the
		// reported name exactly.
		String nsx = "NSX-39  - NSX-39 ";
		
		for (int i = 0; i<MidiSystem.getNumberOfOutputs(); i++) {
			println(i);
			println(outName[i]);
			if (outName[i].equals(nsx)) {
				println("NSX-39 OK");
				portNo = i;
				found = 1;
			}
		}
		
		if (found == 1) {
			// portNo is an index into the output list, not a MIDI channel.
			logArea.setText("NSX-39 is connected. Channel is " + portNo);
			// Blue marks a match and replaces the red that setup gave the log area.
			logArea.setColorBackground(color(0, 0, 160));
		} else {
			logArea.setText("NSX-39 is not found");
			logArea.setColorBackground(color(160,0,0));
		}
		
		// When no port matches, portNo is still 0, so port 0 is opened and every later message goes
		// there.
		mo_vocaloid = MidiSystem.openMidiOutput(0);
		// When the match is not at index 0, the port-0 handle opened just above is closed before
		// the matched port is opened into the same field.
		if (portNo != 0) mo_vocaloid.close();
		mo_vocaloid = MidiSystem.openMidiOutput(portNo);
	}
	
	/**
	 * Selected by chorus values 1, 16 and 24. Like ctype0, these arrays carry 0x20 at index 6.
	 */
	byte[] ctype1 = {
			(byte)0xf0, (byte)0x43, (byte)0x10, (byte)0x4c, 0x02, 0x01, 0x20, 0x42, 0x11, (byte)0xf7
	};
	
	byte[] ctype16 = {
			(byte)0xf0, (byte)0x43, (byte)0x10, (byte)0x4c, 0x02, 0x01, 0x20, 0x43, 0x08, (byte)0xf7
	};
	
	byte[] ctype24 = {
			(byte)0xf0, (byte)0x43, (byte)0x10, (byte)0x4c, 0x02, 0x01, 0x20, 0x42, 0x12, (byte)0xf7
	};
	
	/**
	 * Each of these is sent right after setSysEffect, for variation values 1, 30, 63, 70, 75 and
	 * 118.
	 */
	byte[] vtype1 = {
			(byte)0xf0, (byte)0x43, (byte)0x10, (byte)0x4c, 0x02, 0x01, 0x40, 0x01, 0x00, (byte)0xf7
	};	
	
	byte[] vtype30 = {
			(byte)0xf0, (byte)0x43, (byte)0x10, (byte)0x4c, 0x02, 0x01, 0x40, 0x05, 0x10, (byte)0xf7
	};
	
	byte[] vtype63 = {
			(byte)0xf0, (byte)0x43, (byte)0x10, (byte)0x4c, 0x02, 0x01, 0x40, 0x43, 0x08, (byte)0xf7
	};
	
	byte[] vtype70 = {
			(byte)0xf0, (byte)0x43, (byte)0x10, (byte)0x4c, 0x02, 0x01, 0x40, 0x48, 0x00, (byte)0xf7
	};
	
	byte[] vtype75 = {
			(byte)0xf0, (byte)0x43, (byte)0x10, (byte)0x4c, 0x02, 0x01, 0x40, 0x49, 0x00, (byte)0xf7
	};
	
	byte[] vtype118 = {
			(byte)0xf0, (byte)0x43, (byte)0x10, (byte)0x4c, 0x02, 0x01, 0x40, 0x50, 0x10, (byte)0xf7
	};
	
	/**
	 * Only group events are handled here, which is how dropdown selections arrive. Each block
	 * compares the group name with the caption from setup, truncates the selected value with
	 * parseInt and sends the matching arrays. An unmatched value sends a fallback: rtype0, ctype0,
	 * setSysEffect plus vtype0, or vibtypeMSBData2.
	 */
	public void controlEvent(ControlEvent theEvent) {
		if (theEvent.isGroup()) {
			
			if (theEvent.getGroup().getName() == "REVERB TYPE") {
				switch(PApplet.parseInt(theEvent.getGroup().getValue())) {
					case 0:
						mo_vocaloid.sendMidi(rtype0);
						break;
					case 1:
						mo_vocaloid.sendMidi(rtype1);
						break;
					case 29:
						mo_vocaloid.sendMidi(rtype29);
						break;
					default:
						mo_vocaloid.sendMidi(rtype0);
						break;
				}
			}
			
			if (theEvent.getGroup().getName() == "CHORUS TYPE") {
				switch(PApplet.parseInt(theEvent.getGroup().getValue())) {
					case 0:
						mo_vocaloid.sendMidi(ctype0);
						break;
					case 1:
						mo_vocaloid.sendMidi(ctype1);
						break;
					case 16:
						mo_vocaloid.sendMidi(ctype16);
						break;
					case 24:
						mo_vocaloid.sendMidi(ctype24);
						break;
					default:
						mo_vocaloid.sendMidi(ctype0);
						break;
				}
			}
			
			if (theEvent.getGroup().getName() == "VARIATION TYPE") {
				switch (PApplet.parseInt(theEvent.getGroup().getValue())) {
					case 0:
						// The OFF choice sends only setInsEffect, with no type array after it.
						mo_vocaloid.sendMidi(setInsEffect);
						break;
					case 1:
						mo_vocaloid.sendMidi(setSysEffect);
						mo_vocaloid.sendMidi(vtype1);
						break;
					case 30:
						mo_vocaloid.sendMidi(setSysEffect);
						mo_vocaloid.sendMidi(vtype30);
						break;
					case 63:
						mo_vocaloid.sendMidi(setSysEffect);
						mo_vocaloid.sendMidi(vtype63);
						break;
					case 70:
						mo_vocaloid.sendMidi(setSysEffect);
						mo_vocaloid.sendMidi(vtype70);
						break;
					case 75:
						mo_vocaloid.sendMidi(setSysEffect);
						mo_vocaloid.sendMidi(vtype75);
						break;
					case 118:
						mo_vocaloid.sendMidi(setSysEffect);
						mo_vocaloid.sendMidi(vtype118);
						break;
					default:
						mo_vocaloid.sendMidi(setSysEffect);
						mo_vocaloid.sendMidi(vtype0);
						break;
				}
			}
			
			if (theEvent.getGroup().getName() == "VIBRATO TYPE") {
				switch (PApplet.parseInt(theEvent.getGroup().getValue())) {
					case 0:
						mo_vocaloid.sendMidi(vibtypeMSBAd);
						mo_vocaloid.sendMidi(vibtypeLSBAd);
						mo_vocaloid.sendMidi(vibtypeMSBData0);
						break;
					case 1:
						mo_vocaloid.sendMidi(vibtypeMSBAd);
						mo_vocaloid.sendMidi(vibtypeLSBAd);
						mo_vocaloid.sendMidi(vibtypeMSBData1);
						break;
					case 2:
						mo_vocaloid.sendMidi(vibtypeMSBAd);
						mo_vocaloid.sendMidi(vibtypeLSBAd);
						mo_vocaloid.sendMidi(vibtypeMSBData2);
						break;
					case 3:
						mo_vocaloid.sendMidi(vibtypeMSBAd);
						mo_vocaloid.sendMidi(vibtypeLSBAd);
						mo_vocaloid.sendMidi(vibtypeMSBData3);
						break;
					default:
						// Falls back to vibtypeMSBData2, the same data array that the NORMAL item
						// sends.
						mo_vocaloid.sendMidi(vibtypeMSBAd);
						mo_vocaloid.sendMidi(vibtypeLSBAd);
						mo_vocaloid.sendMidi(vibtypeMSBData2);
						break;						
				}
			}
		}
	}
	
	/**
	 * Sends three bytes, with the knob value cast to a byte as the last one. Within 0-127 the cast
	 * leaves the value unchanged, so 64 is sent as 64.
	 */
	public void REVERB_DEPTH(int rnum) {
		mo_vocaloid.sendMidi(new byte[]{
				(byte)0xb0, (byte)0x5b, (byte)rnum
	});
	}
	
	public void CHORUS_DEPTH(int cnum) {
		mo_vocaloid.sendMidi(new byte[]{
				(byte)0xb0, (byte)0x5d, (byte)cnum
			});
	}
	
	public void VARIATION_SEND(int vnum) {
		mo_vocaloid.sendMidi(new byte[]{
				(byte)0xb0, (byte)0x5e, (byte)vnum
			});
	}
	
	/**
	 * Unlike the other send knobs, this builds a nine-byte message and places the value at index
	 * 7, just before the closing 0xf7.
	 */
	public void VARIATION_RETURN(int vr) {
		mo_vocaloid.sendMidi(new byte[]{
				(byte)0xf0, (byte)0x43, (byte)0x10, (byte)0x4c, 0x02, 0x01, 0x56, (byte)vr, (byte)0xf7
			});
	}
	
	/**
	 * Follows the vibrato type's address-then-value order. The second address array ends in 0x04
	 * instead of 0x03.
	 */
	public void VIBRATO_RATE(int vrate) {
		mo_vocaloid.sendMidi(new byte[]{
				(byte)0xb0, (byte)0x63, (byte)0x70
			});
		mo_vocaloid.sendMidi(new byte[]{
				(byte)0xb0, (byte)0x62, (byte)0x04
			});
		mo_vocaloid.sendMidi(new byte[]{
				(byte)0xb0, (byte)0x06, (byte)vrate
			});
	}
	
	/**
	 * Sends the same two address arrays as VIBRATO_DELAY2. The final message uses 0x06 as its
	 * second byte, where VIBRATO_DELAY2 uses 0x26.
	 */
	public void VIBRATO_DELAY1(int vdelay) {
		mo_vocaloid.sendMidi(new byte[]{
				(byte)0xb0, (byte)0x63, (byte)0x70
			});
		mo_vocaloid.sendMidi(new byte[]{
				(byte)0xb0, (byte)0x62, (byte)0x07
			});
		mo_vocaloid.sendMidi(new byte[]{
				(byte)0xb0, (byte)0x06, (byte)vdelay
			});
	}
	
	public void VIBRATO_DELAY2(int vdelay) {
		mo_vocaloid.sendMidi(new byte[]{
				(byte)0xb0, (byte)0x63, (byte)0x70
			});
		mo_vocaloid.sendMidi(new byte[]{
				(byte)0xb0, (byte)0x62, (byte)0x07
			});
		mo_vocaloid.sendMidi(new byte[]{
				(byte)0xb0, (byte)0x26, (byte)vdelay
			});
	}
	
	/**
	 * The address arrays use 0x65 and 0x64 as second bytes, unlike the 0x63 and 0x62 in the
	 * vibrato methods. Here the second address array ends in 0x00, while the fine tune methods use
	 * 0x01.
	 */
	public void PITCH_BEND(int bend) {
		mo_vocaloid.sendMidi(new byte[]{
				(byte)0xb0, (byte)0x65, (byte)0x00
			});
		mo_vocaloid.sendMidi(new byte[]{
				(byte)0xb0, (byte)0x64, (byte)0x00
			});
		mo_vocaloid.sendMidi(new byte[]{
				(byte)0xb0, (byte)0x06, (byte)bend
			});
	}
	
	/**
	 * Shares both address arrays with FINE_TUNE2. Only the final message's second byte differs:
	 * 0x06 here and 0x26 there.
	 */
	public void FINE_TUNE1(int fineTune) {
		mo_vocaloid.sendMidi(new byte[]{
				(byte)0xb0, (byte)0x65, (byte)0x00
			});
		mo_vocaloid.sendMidi(new byte[]{
				(byte)0xb0, (byte)0x64, (byte)0x01
			});
		mo_vocaloid.sendMidi(new byte[]{
				(byte)0xb0, (byte)0x06, (byte)fineTune
			});
	}
	
	public void FINE_TUNE2(int fineTune) {
		mo_vocaloid.sendMidi(new byte[]{
				(byte)0xb0, (byte)0x65, (byte)0x00
			});
		mo_vocaloid.sendMidi(new byte[]{
				(byte)0xb0, (byte)0x64, (byte)0x01
			});
		mo_vocaloid.sendMidi(new byte[]{
				(byte)0xb0, (byte)0x26, (byte)fineTune
			});
	}
	
	/**
	 * Closes the shared port before handing shutdown to Processing.
	 */
	public void exit() {
		mo_vocaloid.close();
		super.exit();
	}
	
	/**
	 * Any command-line arguments are appended after the fixed sketch arguments, so PApplet.main
	 * receives both.
	 */
	static public void main(String args[]) {
	    // --external hands the window's close to exit() instead of ending the program at once.
	    String[] appletArgs = new String[] { "--external", "PocketMikuEffector" };
	    if (args != null) {
	      PApplet.main(concat(appletArgs, args));
	    } else {
	      PApplet.main(appletArgs);
	    }
	  }

}
