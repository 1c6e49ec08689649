package fr.eltaria;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * Base listener holding the row number and predicate type that together form the criteres key. For
 * example, row 3 with "e" gives "3_e".
 */
public class ApresFocus implements FocusListener{
	//Classe dans laquelle est implé la partie générique du listener, c'est à dire le <focusGained> et le type de prédicat
	//Cette classe sera la classe mère des classes de listener utiles au <focusLost>, lui-même redéfini ici juste pour la syntax
	
	private EcranRequete caller;
	private int ligne;
	private String typePredicat;
	
	public ApresFocus(EcranRequete caller, int ligne, String typePredicat) {
		this.caller = caller;
		this.ligne = ligne;
		this.typePredicat = typePredicat;
	}
	
	public EcranRequete getCaller() {
		return caller;
	}
	public void setCaller(EcranRequete caller) {
		this.caller = caller;
	}
	public int getLigne() {
		return ligne;
	}
	public void setLigne(int ligne) {
		this.ligne = ligne;
	}
	public String getTypePredicat() {
		return typePredicat;
	}
	public void setTypePredicat(String typePredicat) {
		this.typePredicat = typePredicat;
	}
	
	@Override
	public void focusGained(FocusEvent arg0) {
		//Nothing
	}
	/**
	 * Does nothing here. Subclasses supply the behaviour that records the criterion when focus
	 * leaves the field.
	 */
	@Override
	public void focusLost(FocusEvent arg0) {
		//Overridden
	}
	
}
