package fr.eltaria;

import java.awt.event.FocusEvent;

import javax.swing.JTextField;

/**
 * Keeps the request screen's criteria map in step with one numeric text field each time it loses
 * focus.
 */
public class NumericFocusListener extends ApresFocus {
	private JTextField observed = null;
	/** Constructeur
	 * @param caller.l'écran de requête, est utile car en cas d'action l'utilisateur veut pousser son écran de requête vers d'autres écrans.
	 * @param ligne. La valeur de la ligne à observer.
	 * @param typePredicat. Le type de prédicat à observer.
	 * @param observed. La valeur pour une case concernée par l'action de l'utilisateur.
	 */
	public NumericFocusListener(EcranRequete caller, int ligne, String typePredicat, JTextField observed) {
		super(caller, ligne, typePredicat);
		this.observed=observed;
	}
	
	/**
	 * @return this.observed. La valeur de la case concernée par l'action de focus par un autre objet JAVA sur le JTextField.
	 */
	public JTextField getObserved() {
		return observed;
	}

	/**
	 * @param this.observed.Défini une nouvelle valeur pour ce qui est observé.
	 */
	public void setObserved(JTextField observed) {
		this.observed = observed;
	}
	
	/**Ajoute un peicat ou l'enlève.
	 * @param event. L'event
	 */
	@Override
	public void focusLost(FocusEvent event) {
        //Get the current value and store it
		String text = "";
		boolean champVide=true;
		// A field holding only spaces is not treated as empty and is stored as it is, with no
		// check that it is numeric.
		if(this.observed.getText()==null || this.observed.getText().isEmpty()){
			champVide=true;
		}
		else{
			text=this.observed.getText();
			System.out.println(text);
			champVide=false;
		}
		
		if(!champVide){
			// The key combines row and predicate type, for example "1_l", so each row holds at
			// most one value per predicate type.
			if(this.getCaller().getCriteres().containsKey(this.getLigne()+"_"+this.getTypePredicat())){
				this.getCaller().getCriteres().replace(this.getLigne()+"_"+this.getTypePredicat(),text);
			}
			else{
				this.getCaller().getCriteres().put(this.getLigne()+"_"+this.getTypePredicat(),text);
			}
		}
		else{
			// Clearing the field removes any earlier entry for this key, so an empty field means
			// no predicate.
			if(this.getCaller().getCriteres().containsKey(this.getLigne()+"_"+this.getTypePredicat())){
				this.getCaller().getCriteres().remove(this.getLigne()+"_"+this.getTypePredicat());
			}
		}
	}
}
