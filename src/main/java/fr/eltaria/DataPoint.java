package fr.eltaria;

/**
 * Base for one column criterion of a csv file. Subclasses decide how the value is printed.
 */
public abstract class DataPoint {
	//Un DataPoint représente le critère d'un .csv (donc l'identifiant d'une colonne)
	
	private String critere;
	
	protected DataPoint(String critere) {
		this.critere = critere;
	}

//Accesseurs
	public String getCritere() {
		return critere;
	}
	public void setCritere(String critere) {
		this.critere = critere;
	}

//Affichage
	@Override
	public abstract String toString();
}
