package fr.eltaria;

import java.util.ArrayList;
import java.util.List;

public class DataFile {
	//Un DataFile est une liste de DataPoint, accessible à l'extérieur par la méthode (pour dériver la liste) getFile()
	
//Attributs
	private List<DataPoint> file;


//Constructeurs
	public DataFile() {
		file = new ArrayList<DataPoint>();
	}
	/**
	 * The given list is kept as is, so later additions also show in the caller's list.
	 */
	public DataFile(List<DataPoint> data) {
		this.file = data;
	}
//Accesseurs
	public List<DataPoint> getFile() {
		return file;
	}
//Gestion données
	public void addDataPoint(String critere, String valeur) {
		DataPoint added = new AlphabeticDataPoint(critere, valeur);
		file.add(added);
	}
	/**
	 * The overload chosen by the value type decides between an alphabetic and a numeric point.
	 */
	public void addDataPoint(String critere, int valeur) {
		DataPoint added = new NumericDataPoint(critere, valeur);
		file.add(added);
	}
	public void addDataPoint(DataPoint data) {
		file.add(data);
	}
//Affichage
	@Override
	public String toString() {
		StringBuilder sB = new StringBuilder("DataFile :" + "\n");
		for (DataPoint d : file) {
			sB.append(d + "\n");
		}
		return sB.toString();
	}
	/**
	 * Joins the points after the first, which holds the text's name shown beside it, with ", " and
	 * uses the final substring to cut the trailing separator; with no such point it gives "".
	 */
	public String affichageDonnes() {
		StringBuilder sB = new StringBuilder();
		boolean prems = true;
		for (DataPoint d : file) {
			if (!prems)
				sB.append(d + ", ");
			else
				prems = false;
		}
		return sB.substring(0, Math.max(0, sB.length() - 2));
	}
}
