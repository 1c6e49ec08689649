package fr.eltaria;

/** Prédicat comparant la valeur entière d'un critère à un seuil, la comparaison étant définie par les classes filles.
 * @extends Predicat
 */
public abstract class NumericPredicat extends Predicat {
	/** Le seuil auquel la valeur du critère est comparée. */
	private int compare;

	/**
	 * The criterion number goes to Predicat. The threshold has no setter, so it stays fixed for
	 * the life of the predicate.
	 */
	protected NumericPredicat(int numeroCritere, int seuil) {
		super(numeroCritere);
		this.compare = seuil;
	}

	/** Accesseur du seuil de la comparaison
	 * @return this.compare. Le seuil.
	 */
	public int getCompare() {
		return compare;
	}

	/** Teste la valeur entière d'un critère par rapport au seuil.
	 * @param comparedValue. La valeur du critère.
	 * @return vrai si la valeur respecte le prédicat.
	 */
	public abstract boolean assertNumericPredicat(int comparedValue);
}
