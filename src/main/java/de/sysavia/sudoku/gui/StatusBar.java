/*
 * Builds the bottom status strip and routes its controls to the SudokuGUI passed in. Dragging the
 * difficulty slider sets a new difficulty and starts a new puzzle. The pencil toggle switches note
 * mode on or off and then calls switchView, and the help button calls help. The GUI pushes state
 * back through setSliderValue, setFilledOutCellsLabelText and setMistakeCount, which only update
 * the slider and the two labels. All components are created once in the constructor, so these
 * setters rely on createStatusElements having run first.
 */
package de.sysavia.sudoku.gui;

import de.sysavia.sudoku.Config;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JSlider;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Statusanzeige unten.
 * Größe von Zellen, gewählter Schwierigkeitsgrad, Anzeige von Spielzuständen etc.
 */
public class StatusBar extends JPanel {

    /**
     * Target of every control callback in this bar, fixed at construction.
     */
    private final SudokuGUI gui;
	private JLabel cellLabel;
    private JLabel mistakeLabel;
	/**
	 * Kept as a field so the toggle listener can disable it and setSliderValue can move it.
	 */
	private JSlider slider;

	/**
	 * Konstruktor.
	 * Sliderposition wird durch Grundschwierigkeitsgrad der logischen Ebene bestimmt. 
	 */
	public StatusBar(SudokuGUI gui, int initialSliderPosition) {
        this.gui = gui;
		// Horizontal padding of 10 pixels on both sides, none above or below.
		setBorder(new EmptyBorder(0, 10, 0, 10));
		createStatusElements(initialSliderPosition);
		// Must come after createStatusElements, because mistakeLabel is only created there; the
		// cell label stays empty until setFilledOutCellsLabelText is called.
		setMistakeCount(0);
	}
	
	private void createStatusElements(int initialSliderPosition) {
		cellLabel    = new JLabel();
		mistakeLabel = new JLabel();
		
		JPanel sliderPanel = new JPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
		
		slider = new JSlider(new Integer(Config.MIN_DIFFICULTY.value), 
                			 new Integer(Config.MAX_DIFFICULTY.value),
                			 initialSliderPosition);
		slider.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				// Only events fired while the knob is being dragged start a new puzzle. The final
				// event on release, keyboard steps and setValue calls from setSliderValue all
				// report false here and are ignored, so the GUI can move the slider without
				// regenerating. Every drag step that changes the value starts its own new puzzle.
				if (slider.getValueIsAdjusting()) { // damit nicht nur erst bei losgelassener Maustaste Event gefeuert wird
                    gui.setDifficulty(slider.getValue());
					gui.initNewSudoku();
				}
		    }
		});
		slider.setToolTipText("Schwierigkeit einstellen");
	
		
		final JToggleButton switchButt = new JToggleButton();
		switchButt.setToolTipText("Notizmodus einschalten");
		// A border in the panel's own background colour keeps a 1-pixel gap without a visible
		// frame.
		switchButt.setBorder(new LineBorder(this.getBackground(), 1));
		URL enabledURL  = StatusBar.class.getResource("/img/edit.png");
		URL disabledURL = StatusBar.class.getResource("/img/edit_orange.png");
		// Icons are set only when both images are found; otherwise the button has no icon. The
		// orange image is shown when unselected, the plain one when selected.
		if ((enabledURL != null) && (disabledURL != null)) {
			ImageIcon enabledIcon  = new ImageIcon(enabledURL);
			ImageIcon disabledIcon = new ImageIcon(disabledURL);
			switchButt.setIcon(disabledIcon);
			switchButt.setSelectedIcon(enabledIcon);
		}
		switchButt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				if (switchButt.isSelected()){
					switchButt.setToolTipText("Notizmodus ausschalten");
					// The slider is locked while note mode is on, so a drag cannot change
					// difficulty and restart the puzzle in the middle of taking notes.
					slider.setEnabled(false);
					gui.setHintMode(true);
				} else {
					switchButt.setToolTipText("Notizmodus einschalten");
					slider.setEnabled(true);
					gui.setHintMode(false);
				}			
				// Called in both branches after setHintMode, so the view switch already sees the
				// new mode.
				gui.switchView();
			}
		});
		

		JButton helpButt = new JButton();
		helpButt.setToolTipText("Hilfe anzeigen");
		helpButt.setBorder(new LineBorder(this.getBackground(), 1));
		URL helpURL = StatusBar.class.getResource("/img/help.png"); 
		if (helpURL != null) {
			ImageIcon helpIcon = new ImageIcon(helpURL);
			helpButt.setIcon(helpIcon);
		}
		helpButt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
                gui.help();
			}
		});

		
		setLayout(new FlowLayout(SwingConstants.LEADING));
		add(cellLabel);
		add(new JSeparator(SwingConstants.VERTICAL));
		add(mistakeLabel);
		add(new JSeparator(SwingConstants.VERTICAL));
		
		// The plus label sits left of the slider, at its minimum end, and the minus label sits
		// right, at its maximum end.
		JLabel plusLabel = new JLabel("+");
		plusLabel.setToolTipText("leichter");
		sliderPanel.add(plusLabel);
		sliderPanel.add(slider);
		
		JLabel minusLabel = new JLabel("-");
		minusLabel.setToolTipText("schwerer");
		sliderPanel.add(minusLabel);
		
		add(sliderPanel);
		add(new JSeparator(SwingConstants.VERTICAL));
		add(switchButt);
        add(helpButt);
	}
	
	/**
	 * The slider position is the field count minus the filled cells, e.g. 81 - 51 = 30 empty
	 * cells. The result must lie in the slider's range.
	 */
	void setSliderValue(int ausgefuellt, int felder){
		// JSlider's model clamps a value outside min..max to the nearest bound instead of failing.
		// This change does not start a new puzzle, because the listener only reacts while the
		// slider is adjusting.
		slider.setValue(felder - ausgefuellt);
	}
	
	/**
	 * Setzt Statuslabel für die Anzahl der gesetzten Zellen. 
     * @param ausgefuellt Anzahl der ausgefüllten Zellen
	 */
	public void setFilledOutCellsLabelText(int ausgefuellt, int cellCount) {
		// The maximum is cellCount squared, e.g. cellCount 9 with 30 filled gives the text
		// ausgefüllt: 30|81.
		String max = new Integer(cellCount * cellCount).toString();
		String text = "ausgefüllt: " + new Integer(ausgefuellt).toString() + "|" + max;
		cellLabel.setText(text);
		cellLabel.setToolTipText(text);
	}

	/**
	 * Setzt Fehlermeldung.
	 */
	public void setMistakeCount(int fehler) {
		String text = "Fehler: " + new Integer(fehler).toString();
        mistakeLabel.setText(text);
        mistakeLabel.setToolTipText(text);
	}

}
