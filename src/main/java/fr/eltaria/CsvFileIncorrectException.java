package fr.eltaria;

/**
 * Checked exception, so callers must catch or declare it.
 */
public class CsvFileIncorrectException extends Exception {
	//Exception envoyée lorsqu'un fichier .csv ne respecte pas le format nécessaire
	
	private static final long serialVersionUID = 1L;

}
