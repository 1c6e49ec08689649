package fr.eltaria;

/**
 * Holds a criterion name, kept by DataPoint, and its text value, shown as "critere : valeur".
 */
public class AlphabeticDataPoint extends DataPoint {
	//Un AlphabeticDataPoint est un critère dont la valeur est une chaine de caractères
	
//Attributs
	private String valeur;

//Constructeurs
	public AlphabeticDataPoint(String critere, String valeur) {
		super(critere);
		this.valeur = valeur;
	}
//Accesseurs
	public String getValue() {
		return valeur;
	}
//Affichage
	@Override
	public String toString() {
		return this.getCritere() + " : " + valeur;
	}
}
