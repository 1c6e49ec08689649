package fr.eltaria;

/** Exactement le même prédicat que LTPredicat car strictement égal à ce dernier à ceci près que nous interprétons la valeur obtenu comme étant une réussite du prédicat >
 * @extends NumericPredicat.
 */
public class GTPredicat extends NumericPredicat{
	protected GTPredicat(int numeroCritere, int seuil) {
		super(numeroCritere, seuil);
	}

	/**
	 * Strict comparison: a value equal to the threshold fails.
	 */
	@Override
	public boolean assertNumericPredicat(int comparedValue) {
		// For example, with a threshold of 10, 11 passes and 10 fails.
		if(comparedValue > this.getCompare())
			return true;
		else
			return false;
	}
	
}
