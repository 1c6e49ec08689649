package fr.eltaria;

/** Représente un Prédicat existant et décrit le choix de filtrage que l'utilisateur aura effectué spécifique au Corpus et provenant de l'écran de Résumé.
 *	 @extends NumericPredicat
 */
public class LTPredicat extends NumericPredicat {
	protected LTPredicat(int numeroCritere, int limite) {
		super(numeroCritere, limite);
	}

	/**
	 * Strict comparison: a value equal to the limit fails.
	 */
	@Override
	public boolean assertNumericPredicat(int comparedValue) {
		// For example, with a limit of 10, 9 passes and 10 fails.
		if(comparedValue < this.getCompare()){
			return true;
		}
		else
			return false;
	}
}
