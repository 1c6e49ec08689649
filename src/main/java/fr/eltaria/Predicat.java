package fr.eltaria;

/**Représente un Prédicat existant et décrit le choix de filtrage que l'utilisateur aura effectué spécifique au Corpus et provenant de l'écran de Résumé.
 * 
 */
public abstract class Predicat {
	/** Contient l'indice du critère concerné. Cet indice est crée lors de la création du DataPoint dans un DataFile. Il correspond à la colonne du critère considéré par la prédication au moment où l'utilisateur glisse son curseur.*/
	private int numeroCritere;
	
	/** Constructeur de la classe Predicat (abstract)
	 * @param critere. Le critère
	 */
	protected Predicat(int critere){
		// The index is a CSV column number. Filtering uses it directly as a position in each
		// DataFile, so it has to lie within the column count of the loaded corpus.
		this.numeroCritere = critere;
	}

	/** Accesseur du numéro du critère associé à la prédication
	 * @return this.numeroCritere. a corresponding number for criteria algorithm.
	 */
	public int getNumeroCritere() {
		return numeroCritere;
	}

	/** Mutator du numéro du critère associé à la prédication effectuée.
	 * @param numeroCritere
	 */
	public void setNumeroCritere(int numeroCritere) {
		// The index is not checked, so an index outside the columns will fail during filtering in
		// EcranResume.
		this.numeroCritere = numeroCritere;
	}
}
