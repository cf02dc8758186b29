package fr.pcsoft.wdjava.ui.mask;

/**
 * Classe d'état du curseur associée à un éditeur date/heure:<br/>
 * Stocke la position courante dans le champ ainsi que les tailles maximum et minimum
 * du bloc en cours.
 */
class CursorState
{

	/**
	 * Référence sur l'éditeur "parent".
	 */
	final DateTimeMaskEditor	owner;

	/**
	 * position courante dans le champ.
	 */
	private int								position;

	/**
	 * taille maximum du bloc
	 */
	private int								maxLength;

	/**
	 * taille minimum du bloc
	 */
	private int								minLength;

	/**
	 * Constructeur de l'état du curseur. La position est initialisée à 0.
	 * @param pOwner l'éditeur à qui associer l'état
	 * @param pMessageValeurVide non utilisé
	 * @param pPosition non utilisé
	 * @param pTailleMax la taille maximum
	 * @param pTailleMin la taille minimum
	 */
	public CursorState(DateTimeMaskEditor pOwner,
										 String pMessageValeurVide,
										 int pPosition,
										 int pTailleMax,
										 int pTailleMin)
	{
		this.owner = pOwner;
		setPosition(0);
		minLength = 0;
		maxLength = 15;
		maxLength = pTailleMax;
		minLength = pTailleMin;
	}

	/**
	 * Mutateur de la position du curseur.
	 * @param pPosition la position du curseur à définir.
	 */
	public void setPosition(int pPosition)
	{
		this.position = pPosition;
	}

	/**
	 * Accesseur de la position du curseur.
	 * @return int la position courante du curseur.
	 */
	public int getPosition()
	{
		return position;
	}

	/**
	 * Accesseur de la taille maximum du bloc.
	 * @return int la taille maximum.
	 */
	public int getMaxLength()
	{
		return maxLength;
	}

	/**
	 * Accesseur de la taille minimum du bloc.
	 * @return int la taille minimum.
	 */
	public int getMinLength()
	{
		return minLength;
	}
}
