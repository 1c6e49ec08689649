package fr.eltaria;

import java.awt.Color;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Main window: asks for a corpus folder, reads its metadata.csv, then shows the criteria, the
 * texts that pass the current predicates, and the action buttons.
 */
public class EcranResume extends JFrame {
	private static final long serialVersionUID = 1L;
	/**
	 * Sizes are fixed once, from the screen size when the class loads; resizing the window does
	 * not change them. On a 1920x1080 screen the window is 1536x1058, the filter area 172 px high
	 * and the text area 594 px high.
	 */
	private static final int windowWidth = (int)(0.8 * Toolkit.getDefaultToolkit().getScreenSize().getWidth());
	private static final int windowHeight = (int)(0.98 * Toolkit.getDefaultToolkit().getScreenSize().getHeight());
	private static final int filtersHeight = (int)(0.16 * Toolkit.getDefaultToolkit().getScreenSize().getHeight());
	private static final int textsHeight = (int)(0.55 * Toolkit.getDefaultToolkit().getScreenSize().getHeight());
	
	/** L'URL (unité de localisation des ressources) ou l'URI (unité d'identification de ressources)
	 * sous forme de chaine de caractères, où se situe le corpus.
	 */
	private String URIPath;
	/** Contient l'ensemble des données provenant du fichier CSV.
	 */
	private List<DataFile> data = new ArrayList<DataFile>();
	/** Contient les critères inscrits dans le fichier CSV
	 */
	private String[] criteres = null;
	/** Contient les valeurs des fractions stockées, dans un tableau de String, dans le fichier CSV.
	 */
	private String[] valeurs;
	/** Contient la réduction de la base des données sous forme de filtres sur l'ensemble des
	 * valeurs des critères.
	 */
	private List<List<String>> filtres = new ArrayList<List<String>>();
	/** Une liste de prédicats pour une requête
	 */
	private List<Predicat> predicats = new ArrayList<Predicat>();
	/** Information qui permet de déterminer si une URI a été rensneigné par l'utilisateur ou non.
	 */
	private boolean URIPathRenseigne = true;
	private JScrollPane scrollTextes = new JScrollPane();
	private JPanel panelPrincipal = new JPanel();
		
	/** Constructeur de la fenêtre principale qui est le menu d'Orbacustomization.
	 */
	public EcranResume(){
		this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		this.setSize(windowWidth,windowHeight);
		this.setLocationRelativeTo(null);
		this.setResizable(true);
		this.setTitle("Menu Orbac (french)");
		
		final Image img = Toolkit.getDefaultToolkit().getImage(EcranResume.class.getResource("/img/icon.png"));  
		this.setIconImage(img);
		
		this.setVisible(true);
		
		this.panelPrincipal.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.insets = new Insets(5,5,5,5);
		
		this.afficherCorpus(gbc);
	}

	private void afficherCorpus(GridBagConstraints gbc){
		this.URIPath = JOptionPane.showInputDialog("Veuillez renseigner le chemin du dossier contenant votre corpus (vide signifiant que le corpus est situé au même niveau que ce fichier).");
		
		if(this.URIPath == null || "".equals(this.URIPath.trim())){
			System.out.println("Pas de chemin spécifié, le fichier de méta-données sera cherché dans ce dossier.");
			
			/* Return current directory */
			final File f = new File(".");
			// The absolute path still ends in the "." segment; getCorpusName strips that ending.
			this.URIPath = f.getAbsolutePath();
			// This flag chooses which branch getCorpusName uses to pull the folder name out of
			// URIPath.
			this.URIPathRenseigne = false;
		}
		else{
			System.out.println("Le chemin que vous avez renseigné est : " + this.URIPath);
			this.URIPathRenseigne = true;
		}
		
		
		// The file name is joined with the system's separator, and the stream is closed whatever
		// way reading ends.
		try(final InputStream flux = new FileInputStream(this.URIPath+File.separator+"metadata.csv")){
			System.out.println("Le fichier metadata.csv a bien été trouvé !");
			
			final InputStreamReader lecture = new InputStreamReader(flux);
			final BufferedReader buff = new BufferedReader(lecture);
			String ligne;
			// The first non-blank line holds the criterion names. Each one opens its own filter
			// list, whose element 0 is the name and whose element 1 is later a type marker.
			if((ligne = buff.readLine())!=null && !"".equals(ligne.trim())){
				this.criteres = ligne.split(",");
				for(int i = 0; i < this.criteres.length; ++i){
					this.filtres.add(new ArrayList<String>());
					this.filtres.get(i).add(this.criteres[i]); //Le premier élément d'un filtre est une chaine de caractère correspondant au nom du critère
				}
			}
		
			
			// Reading stops at the first blank line, so any rows after it are ignored.
			while((ligne = buff.readLine())!=null && !"".equals(ligne.trim())){
				this.valeurs = ligne.split(",", -1); // -1 garde les cases vides de fin de ligne.
				final DataFile added = new DataFile();
				// Values are matched to criteria by column index. A row with more columns than the
				// header overruns criteres and filtres, and the generic catch below reports it.
				for(int i = 0; i < this.valeurs.length; ++i){
					if("".equals(this.valeurs[i].trim())) {// Si une case de la ligne d'un fichier est vide, le CSV n'est pas dans le format attendu.
						buff.close();
						throw new CsvFileIncorrectException();
					} else {
						// Column 1 is parsed as an integer with no fallback. A non-numeric value
						// throws NumberFormatException, which the generic catch also reports.
						if(i==1){//À la colonne 1 pour les textes se trouvent forcément des entiers, il n'est donc pas nécessaire de chercher à tester la valeur, elle va être directement stockée dans une NumericDataPoint.
							added.addDataPoint(this.criteres[i], Integer.parseInt(this.valeurs[i]));
							// Only the first data row sets the type marker, because once element 1
							// exists the size is at least 2.
							if(this.filtres.get(i).size()<2){
								this.filtres.get(i).add("y");//Y signifie ici que le critère est l'année, filtrée par publié avant / après.
							}
						} else {
							try {
								if(i==0) throw new NumberFormatException(); // La colonne 0 est le nom du texte : il reste alphabétique, même fait de chiffres.
								added.addDataPoint(this.criteres[i], Integer.parseInt(this.valeurs[i]));
								if(this.filtres.get(i).size()<2){
									this.filtres.get(i).add("n");//N signifie que le type détecté est Numérique.
								}
							} catch (NumberFormatException e) {
								added.addDataPoint(this.criteres[i], this.valeurs[i]);
								if(this.filtres.get(i).size()<2){
									this.filtres.get(i).add("a");//A signifie que le type détecté est Alphabétique.
								}
								// From element 2 on, an alphabetic filter holds each distinct
								// value once, in the order it first appears.
								if(!this.filtres.get(i).subList(2, this.filtres.get(i).size()).contains(this.valeurs[i]))			//Ajout des filtres propres aux critères alphabétiques.
									this.filtres.get(i).add(this.valeurs[i]);
							}
						}
					}
				}
				// A row is stored only when every cell was read, so a failing row never reaches
				// data; rows read before it are kept.
				this.data.add(added);
			}
			buff.close();
			
		}
		catch (CsvFileIncorrectException e){
			JOptionPane.showMessageDialog(null, "There was an unexpected failure to read the values of your criteria, please review the entries of your csv file.", "Unexpected Error while reading th csv file", JOptionPane.WARNING_MESSAGE);
		}
		catch (Exception e){
			JOptionPane.showMessageDialog(null, "Le fichier metadata.csv n'a pas pu être lu en entier : " + e.getMessage(), "Erreur de lecture du fichier csv", JOptionPane.WARNING_MESSAGE);
			}		
		
		//Titre du corpus dont nous sommes en train de visualiser les données. Il affiche son nom.
		final JLabel corpus = new JLabel(this.getCorpusName());
		corpus.setFont(new Font("Serif", Font.BOLD, 20));
		corpus.setForeground(Color.BLUE);
		// The label is added without gbc, so these grid values do not position it; they only prime
		// gbc for the calls that follow.
		gbc.gridx=0;
		gbc.gridy=0;
		this.panelPrincipal.add(corpus);
		
	    ++gbc.gridy;
		this.afficherFiltres(gbc);//Panel en haut de la fenêtre où figure les filtres de manière directe.
		// Rows 20 and 40 leave room between the sections. Only their relative order matters to
		// GridBagLayout.
		gbc.gridy=20;		
		
		this.afficherTextes(gbc); //Panel central de la fenêtre où les textes concernés par les filtres sont affichés.
		// updateTextes rebuilds the text panel with gridy 20, so this row has to stay after it.
		gbc.gridy=40;
		this.afficherBoutons(gbc,this); //Bas de la fenêtre où les boutons se situent.
		
		// On "new corpus" the same panel is added again after removeAll, and revalidate lays out
		// the rebuilt content.
		this.getContentPane().add(this.panelPrincipal);
		this.revalidate();
	}
	/** Affiche les filtres de manière directe et rapide sur la fenêtre avec 3 filtres en largeur et un nombre qui s'adapte pour la longeur en fonction du nombre de filtres précédemment crées.
	 */
	private void afficherFiltres(GridBagConstraints gbc){
		int cpt = 1;
		/* 1'  On crée le panel pour la fenêtre en scroll Bar horizontal et vertical, en cela panelFiltres sera inséré dans un scrollPane. */
		final JPanel panelFiltres = new JPanel();
		panelFiltres.setLayout(new GridBagLayout());
		
		/* 2'  On crée JLabel à l'aide des Filters. */
		final GridBagConstraints gbc2 = new GridBagConstraints();
		gbc2.insets = new Insets(5,10,5,10);
		
		/* 2.1' On écrit un label pour signifier que les libellés affichés sont des filtres. */
		final JLabel lf = new JLabel("Filtres");
		lf.setForeground(Color.ORANGE);
		gbc2.gridx=0;
		gbc2.gridy=0;
		gbc2.gridwidth=20;
		panelFiltres.add(lf,gbc2);
	
		/* 2.2' On implemente les différents filtres disponibles pour le corpus. */
		gbc2.gridwidth=1;
		int position = 0;
		// Labels go in rows of three. cpt is also incremented for every label, so each new row
		// starts further down and leaves gaps; only the order is kept.
		for(List<String> l : this.filtres){
			JLabel label = new JLabel(l.get(0));
			
			if(position==0){
				gbc2.gridy=cpt;
				gbc2.gridx=0;
				++position;
			}
			else if(position==1){
				gbc2.gridx=1;
				++position;
			}
			else{
				gbc2.gridx=2;
				position=0;
				++cpt;
			}
				panelFiltres.add(label,gbc2);
			++cpt; //Et on incrémente car c'est une variable liée uniquement à la longeur de la fenêtre.
		}
		
		panelFiltres.revalidate();
		final JScrollPane scroll = new JScrollPane(panelFiltres);
		scroll.setPreferredSize(new Dimension(800,filtersHeight)); // Il faut trouver un moyen de la faire de telle sorte que cela soit compatible avec la taille de l'écran.
		scroll.revalidate();
		this.panelPrincipal.add(scroll,gbc);
	}
	
	private void afficherTextes(GridBagConstraints gbc){
		// Removing the old scroll pane first lets this method be called again, through
		// updateTextes, without stacking one copy below another.
		panelPrincipal.remove(scrollTextes);
		int cpt = 1;
		/* 1' On crée le panel pour la fenêtre avec scrollPane. */
		final JPanel panelTextes = new JPanel();
		panelTextes.setLayout(new GridBagLayout());
		
		/* Le tout ci-dessous est une fonction qui va inscrire les indices des textes concernés par les filtres et les préficats non by default. */
		final GridBagConstraints gbc2 = new GridBagConstraints();
		gbc2.insets = new Insets(5,5,5,5);
		gbc2.gridwidth=1;
			
		for(DataFile d : this.data){
			boolean correspond = true;
			// Predicates are combined with AND: once one fails, the others are skipped for that
			// text.
			for(Predicat p : predicats){
				if(correspond){
					if(p instanceof EQPredicat){
						// An EQ predicate compares strings, so a numeric value is converted to
						// text before the comparison.
						if(d.getFile().get(p.getNumeroCritere()) instanceof AlphabeticDataPoint){	
							String value = ((AlphabeticDataPoint) d.getFile().get(p.getNumeroCritere())).getValue();
							correspond = ((EQPredicat) p).assertEQPredicat(value);
						}
						else {
							String value = String.valueOf(((NumericDataPoint) d.getFile().get(p.getNumeroCritere())).getValue());
							correspond = ((EQPredicat) p).assertEQPredicat(value);
						}
					}
					else{
						// A numeric predicate on a non-numeric column leaves the match unchanged,
						// so that predicate is effectively ignored.
						if(d.getFile().get(p.getNumeroCritere()) instanceof NumericDataPoint){
							int value = ((NumericDataPoint) d.getFile().get(p.getNumeroCritere())).getValue();
							correspond = ((NumericPredicat) p).assertNumericPredicat(value);
						}
					}
				}
			}
			if(correspond){				
				ImageIcon img = new ImageIcon(EcranResume.class.getResource("/img/file.png"));
				final JButton btnFile = new JButton(img);
				btnFile.addActionListener(new ActionListener() {public void actionPerformed (final ActionEvent e) {
				      try {
							// Column 0 is taken as the text name. The opened file is that name
							// plus .txt in the corpus folder; column 0 is always read as alphabetic.
							Desktop.getDesktop().open(new File(URIPath + File.separator + ((AlphabeticDataPoint) d.getFile().get(0)).getValue() +".txt"));
						} catch (final IOException f) {
							System.err.println("Le fichier n'a pas pu être ouvert !");
						}
				   }
				});
				btnFile.setPreferredSize(new Dimension(30,30));
				gbc2.gridy=cpt;
				gbc2.gridx=0;
				panelTextes.add(btnFile,gbc2); // Ajout de l'image qui sera cliquable pour accéder au fichier concerné.
				
				// Ce JLabel est une indice ou une partie de la commande à donner au terminal pour acceder au document (à voir si l'on peut creer une JFrame du xml par la suite
				JLabel label = new JLabel(((AlphabeticDataPoint) d.getFile().get(0)).getValue());
				label.setForeground(Color.RED);			
				gbc2.gridx=1;
				panelTextes.add(label,gbc2);
				
				JLabel donnees = new JLabel(d.affichageDonnes());
				gbc2.gridx=2;
				panelTextes.add(donnees,gbc2);
				++cpt;
			}
		}
		/* Ici s'affiche un compte qui indique le nombre de textes qui respectent les filtres. */
		JLabel labelTextes = null;
		// When there is no data the count is shown without padding. Otherwise the leading spaces
		// push it right, across the three-column grid.
		if(data.isEmpty()){
			// cpt starts at 1 and is the next row index, so cpt-1 is the number of texts
			// displayed.
			labelTextes = new JLabel((cpt-1)+" Texte(s)");
		}
		else
			labelTextes = new JLabel("                                                                                                           "+(cpt-1)+" Texte(s)");
		labelTextes.setForeground(Color.GREEN);
		gbc2.gridx=0;
		gbc2.gridy=0;
		gbc2.gridwidth=3;
		gbc2.anchor=GridBagConstraints.NORTHWEST;
		panelTextes.add(labelTextes,gbc2);
		
		scrollTextes = new JScrollPane(panelTextes);
		scrollTextes.getVerticalScrollBar().setUnitIncrement(10);
		scrollTextes.getHorizontalScrollBar().setUnitIncrement(10);
		scrollTextes.setPreferredSize(new Dimension(800,textsHeight)); //Il faut trouver une méthode où la taille de la fenêtre du panel s'adapte à la taille de l'écran de l'utilisateur.
		this.panelPrincipal.add(scrollTextes,gbc);
		panelPrincipal.revalidate();
	}
	
	private void afficherBoutons(GridBagConstraints gbc, EcranResume ecran){
		/* 1' Création du panel pour les boutons. */
		final JPanel panelBoutons = new JPanel();
		panelBoutons.setLayout(new GridBagLayout());
		
		/* 2' Création des différents boutons possibles du bas de l'écran. */
		ImageIcon img = new ImageIcon(EcranResume.class.getResource("/img/search.png"));
		final JButton btnSearch = new JButton(img);
		btnSearch.setPreferredSize(new Dimension(100,100));
		btnSearch.addActionListener(new ActionListener(){
		      public void actionPerformed (final ActionEvent e){
		         // Both buttons open the same request screen; they differ only in the
		         // dispose-on-confirm flag.
		         final EcranRequete requete = new EcranRequete(ecran);
		         requete.setOnConfirmDispose(true);
		      }
		 });
		
		img = new ImageIcon(EcranResume.class.getResource("/img/folder.png"));
		final JButton btnNew = new JButton(img);
		btnNew.setPreferredSize(new Dimension(100,100));
		btnNew.addActionListener(new ActionListener(){
		      public void actionPerformed (final ActionEvent e){
		    	 predicats.clear(); // Les prédicats portent sur les colonnes de l'ancien corpus.
		    	 for(Window w : Window.getWindows()){ // Les écrans de requête aussi.
		    		 if(w instanceof EcranRequete) w.dispose();
		    	 }
		    	 data.clear(); // On clear complètement le corpus pour pouvoir se remettre à la page d'accueil afin de sélectionner un autre corpus.
		    	 filtres.clear(); // Il faut clear les filtres du Corpus car les filtres ne seront pas du tout les mêmes et l'utilisateur pourrait tenter de prédicater un filter de la base ci-dessous.
		    	 panelPrincipal.removeAll();
		    	 panelPrincipal.repaint();
		    	 // Reusing gbc means the new corpus label keeps whatever gridy was left from the
		    	 // previous layout.
		    	 afficherCorpus(gbc);
		      }
		 });
		
		img = new ImageIcon(EcranResume.class.getResource("/img/survey.png"));
		final JButton btnSurvey = new JButton(img);
		btnSurvey.setPreferredSize(new Dimension(100,100));
		btnSurvey.addActionListener(new ActionListener(){
		      public void actionPerformed (final ActionEvent e){
		         final EcranRequete requete = new EcranRequete(ecran);
		         requete.setOnConfirmDispose(false);
		      }
		 });
		
		img = new ImageIcon(EcranResume.class.getResource("/img/reset.png"));
		final JButton btnReset = new JButton(img);
		btnReset.setPreferredSize(new Dimension(100,100));
		btnReset.addActionListener(new ActionListener(){
		      public void actionPerformed (final ActionEvent e){
		         predicats.clear();
		         updateTextes();
		      }
		 });
		
		/* 3' Inscription des boutons dans le panelBoutons. */
		final GridBagConstraints gBC = new GridBagConstraints();
		gBC.insets = new Insets(5,25,5,25);
		gBC.gridx=0;
		gBC.gridy=0;
		panelBoutons.add(btnSearch,gBC);
		gBC.gridx=1;
		panelBoutons.add(btnSurvey,gBC);
		gBC.gridx=2;
		panelBoutons.add(btnReset,gBC);
		gBC.gridx=3;
		panelBoutons.add(btnNew,gBC);
		
		/* 4' Ajout du panelBoutons dans le panelPrincipal */
		this.panelPrincipal.add(panelBoutons,gbc);
	}
	
	/** Accesseur de la liste des filtres par défauts qui dépendent du corpus chargé en mémoire dans l'application.
	 * @return this.filtres.Une liste de chaine de caractères.
	 */
	public List<List<String>> getFiltres(){
		// Returns the live list, not a copy, so callers see and can change the corpus filters.
		return this.filtres;
	}
	
	/** Ajout un prédicat à la liste qui contient un ensemble de prédicats
	 * @param p.Un prédicat non vide (pas nécessairement compatible avec la liste).
	 */
	public void addPredicat(Predicat p){
		// Predicates are not validated against the criteria. They take effect only at the next
		// afficherTextes or updateTextes.
		this.predicats.add(p);
	}
	
	/**
	 * Returns the last segment of URIPath, cut at the system's separator. For a default path ending
	 * in "/.", the last two characters are skipped, so "/work/corpus/." gives "corpus".
	 */
	public String getCorpusName(){
		StringBuilder nom = new StringBuilder();
		
		if(this.URIPathRenseigne){
			for(int i = 0; i < this.URIPath.length(); ++i){
				if(this.URIPath.charAt(i) == File.separatorChar)//Le séparateur si proche de la fin signifie le nom du titre du corpus que nous sommes en train d'explorer.
					nom = new StringBuilder();
				else
					nom.append(this.URIPath.charAt(i));
			}
		}
		else{
			for(int i = 0; i < this.URIPath.length(); ++i){
				// In the default branch, a separator in the last two positions does not reset the
				// name, and the loop stops before the final two characters.
				if(this.URIPath.charAt(i) == File.separatorChar && this.URIPath.length() > i+2) //Le séparateur si proche de la fin signifie le nom du titre du corpus que nous sommes en train d'explorer.
					nom = new StringBuilder();
				else if(this.URIPath.length() == i+2)// Si URIPath est vide, cela signifie que nous sommes visualisant un corpus qui se situe à la même place que celle du fichier .jar de l'application Orbacustomization.
					break;
				else
					nom.append(this.URIPath.charAt(i));
			}
		}
		return nom.toString();
	}
	
	/** Supprime tous les prédicats de la liste de ceux-ci. */
	public void clearPredicats(){
		this.predicats.clear();
	}
	
	/**
	 * Met à jour la liste des textes en fonction des prédications de la liste des prédications. */
	public void updateTextes(){
		final GridBagConstraints gBC = new GridBagConstraints();
		gBC.insets = new Insets(5,5,5,5);
		gBC.gridx=0;
		// Row 20 matches the slot that afficherCorpus gives the text panel, so the rebuilt panel
		// replaces the old one in place.
		gBC.gridy=20;
		this.afficherTextes(gBC);
	}
	
}
