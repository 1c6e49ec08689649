package fr.eltaria;

/**
 * Same shape as AlphabeticDataPoint, but the value is an int, so getValue never returns null.
 */
public class NumericDataPoint extends DataPoint {
	//Un NumericDataPoint est un critère dont la valeur est un entier
	
//Attributs
	private int valeur;

//Constructeurs
	public NumericDataPoint(String critere, int valeur) {
		super(critere);
		this.valeur = valeur;
	}
//Accesseurs
	public int getValue() {
		return valeur;
	}
//Affichage
	@Override
	public String toString() {
		return this.getCritere() + " : " + valeur;
	}
}
