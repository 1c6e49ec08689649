/*
 * Keeps the caller's criteria map in step with a filter combo box. Each time the box loses focus,
 * the chosen value is stored under a key built from the line and predicate type. Choosing "All"
 * removes that key instead.
 */
package fr.eltaria;

import java.awt.event.FocusEvent;

import javax.swing.JComboBox;

public class AlphabeticFocusListener extends ApresFocus {

	JComboBox<String> observed;

	public AlphabeticFocusListener(EcranRequete caller, int ligne, String typePredicat, JComboBox<String> observed) {
		super(caller, ligne, typePredicat);
		this.observed = observed;
	}

	public JComboBox<String> getObserved() {
		return observed;
	}

	public void setObserved(JComboBox<String> observed) {
		this.observed = observed;
	}

	@Override
	public void focusLost(FocusEvent event) {
				String text = "";
				boolean allSelected = false;
				if (!observed.getSelectedItem().equals("All")){
					text = observed.getSelectedItem().toString();
					// "Mentioned" and "Not mentioned" are stored as "1" and "0". Any other choice
					// is kept as its own text.
					switch (text) {
					case "Not mentioned":
						text = "0";
						break;
					case "Mentioned":
						text = "1";
						break;
					}

				} else {
					allSelected = true;
				}
				if (!allSelected) {
					// For column 3 and type "e" the key is "3_e". The confirm action splits this
					// key on "_" to rebuild the predicate.
					if (this.getCaller().getCriteres().containsKey(this.getLigne() + "_" + this.getTypePredicat())) {
						this.getCaller().getCriteres().replace(this.getLigne() + "_" + this.getTypePredicat(), text);
					} else {
						this.getCaller().getCriteres().put(this.getLigne() + "_" + this.getTypePredicat(), text);
					}
				} else {
					//Enlever du hashmap cet élément
					if (this.getCaller().getCriteres().containsKey(this.getLigne() + "_" + this.getTypePredicat())) {
						// Once the key is removed, the confirm action builds no predicate for this
						// column.
						this.getCaller().getCriteres().remove(this.getLigne() + "_" + this.getTypePredicat());
					}
				}
			}

}
