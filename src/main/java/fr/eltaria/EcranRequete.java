package fr.eltaria;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * Query window for a corpus. It collects filter choices in criteres and turns them into predicates
 * on the caller when the search button is pressed.
 */
public class EcranRequete extends JFrame {
	private static final long serialVersionUID = 1L;


	private JPanel panelPrincipal = new JPanel(); //Container principal


	private JButton confirm = new JButton(); //Bouton qui confirmera la requête

	private boolean onConfirmDispose=true; //Booléen gérant la clôture à la validation en modification de filtre

	//Hashmap contenant les prédicats
	private HashMap<String, String> criteres;

	//La clé dans la hashmap "criteres" sera au format -> "(0)_(1)" où (0) est le numéro du critère, et (1) le type de prédicat
	//l pour less than, g pour greater than, et e pour égal





	public EcranRequete(EcranResume caller) {
		this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE); // Libère la fenêtre lors de sa fermeture

		this.setSize(1200, 750);// Taille de base de la fenêtre
		this.setBounds(new Rectangle(60,30, 1000,700));
		this.setResizable(true);

		this.setTitle("Requete Orbac (french)");

		Image icon = Toolkit.getDefaultToolkit().getImage(EcranRequete.class.getResource("/img/icon.png"));
		this.setIconImage(icon);

		this.setVisible(true);    


		panelPrincipal.setLayout(new GridBagLayout());


		GridBagConstraints gbc = new GridBagConstraints();

		gbc.insets = new Insets(5, 5, 5, 5);

		criteres = new HashMap<>();

		// Titre/entête du menu
		JLabel titre = new JLabel("Requête sur le corpus " + caller.getCorpusName());
		titre.setForeground(Color.CYAN);
		titre.setFont(new Font("Serif", Font.BOLD, 20));

		gbc.gridx=0; gbc.gridy=0;
		panelPrincipal.add(titre, gbc);


		gbc.gridy=1;
		afficherFiltres(gbc, caller.getFiltres());


		gbc.gridy=2;

		ImageIcon img = new ImageIcon(EcranRequete.class.getResource("/img/search.png"));
		confirm= new JButton(img);
		confirm.setPreferredSize(new Dimension(100, 100));

		confirm.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {

				//On commence par effacer les précédents prédicats
				caller.clearPredicats();

				boolean erreur = false;
				for (Map.Entry<String, String> entry : criteres.entrySet()) {
					String[] temp = entry.getKey().split("_");
					// Only the last split part selects the predicate type, while temp[0] is parsed
					// as the criterion number.
					switch (temp[temp.length-1]) {
					case "e": //Égal à
						caller.addPredicat(new EQPredicat(Integer.parseInt(temp[0]), entry.getValue()));
						break;
					case "l": //Moins de
						try {
							// Less-than and greater-than need integer values. A non-integer shows
							// an error dialog and keeps the window open, but the loop still goes
							// on with the other entries.
							caller.addPredicat(new LTPredicat(Integer.parseInt(temp[0]), Integer.parseInt(entry.getValue())));
						} catch (NumberFormatException e1) {
							JOptionPane.showMessageDialog(null, "Vous avez inséré un non-entier à un endroit compromettant !", "Erreur", JOptionPane.ERROR_MESSAGE);
							erreur=true;
						}
						break;
					case "g": //Plus de
						try {
							caller.addPredicat(new GTPredicat(Integer.parseInt(temp[0]), Integer.parseInt(entry.getValue())));
						} catch (NumberFormatException e1) {
							JOptionPane.showMessageDialog(null, "Vous avez inséré un non-entier à un endroit compromettant !", "Erreur", JOptionPane.ERROR_MESSAGE);
							erreur = true;
						}
						break;
					default:
						JOptionPane.showMessageDialog(null, "Erreur interne dans la récupération de votre requête.", "Erreur", JOptionPane.ERROR_MESSAGE);
						erreur=true;
						break;
					}
				}
				// The caller is brought forward and its texts refreshed only when every entry was
				// accepted. Disposing is optional so the window can stay open while a filter is
				// being edited.
				if (!erreur) {
					//On ferme si l'option est activée
					if (onConfirmDispose) {
						caller.toFront();
						EcranRequete.this.dispose();
					} else {
						caller.toFront();
					}
					caller.updateTextes();

				}
			}	
			
		});
		
		panelPrincipal.add(confirm, gbc);


		this.getContentPane().add(panelPrincipal);

		this.revalidate();
	}

	//Sert à centraliser l'affichage des différents comportements des filtres selon leur type
	private void afficherFiltres(GridBagConstraints gbc, List<List<String>> filtres) {

		JPanel panelFiltres = new JPanel();
		panelFiltres.setLayout(new GridBagLayout());

		GridBagConstraints gBc = new GridBagConstraints();
		gBc.insets = new Insets(10, 5, 10, 5);

		gBc.gridx=0;gBc.gridy=0;
		int colonne = 0; //Numéro de la colonne du critère, qui sert de clé au filtre

		for (List<String> l : filtres) {
			if (l.size() < 2) { //Aucune valeur n'a été lue pour ce critère : il n'a ni type ni filtre
				colonne++;
				continue;
			}

			if (l.get(1).equals("a")) {
				JLabel intitule = new JLabel(l.get(0));
				panelFiltres.add(intitule, gBc);
				gBc.gridx=1;

				//Ajout d'un sélecteur de valeurs de type JComboBox
				gBc.gridwidth=2;

				List<String> valeurs = new ArrayList<String>();
				// "All" comes first, so it is the default selection and means no constraint on
				// this row.
				valeurs.add("All");
				for (int i = 2 ; i< l.size(); i++) {
					valeurs.add(l.get(i));
				}
				JComboBox<String> select = new JComboBox<String>(valeurs.toArray(new String[0]));
				select.setMinimumSize(new Dimension(100, 10));
				select.repaint();
				// The criterion's column is passed as the key, so each alphabetic filter is keyed
				// by its own column, whatever rows the year filter takes above it.
				select.addFocusListener(new AlphabeticFocusListener(this, colonne, "e", select));

				panelFiltres.add(select, gBc);

				gBc.gridx=0;
				gBc.gridy++;
				gBc.gridwidth=1;
			} else {
				if (l.get(1).equals("n")) {
					JLabel intitule = new JLabel(l.get(0));
					panelFiltres.add(intitule, gBc);
					gBc.gridx=1;

					//Ajout d'un sélecteur de valeurs de type JComboBox
					gBc.gridwidth=2;

					List<String> valeurs = new ArrayList<String>();
					valeurs.add("All");
					valeurs.add("Mentioned");
					valeurs.add("Not mentioned");
					
					JComboBox<String> select = new JComboBox<String>(valeurs.toArray(new String[0]));
					select.setMinimumSize(new Dimension(100,10));
					select.repaint();
					select.addFocusListener(new AlphabeticFocusListener(this, colonne, "e", select));
					panelFiltres.add(select, gBc);

					gBc.gridx=0;
					gBc.gridy++;
					gBc.gridwidth=1;
				} else {
					JLabel publishedBefore = new JLabel("Published before");
					JTextField lt = new JTextField();
					lt.setPreferredSize(new Dimension(40, 20));
					// Both range fields use row 1 and differ only by type "l" or "g", giving one
					// upper and one lower bound.
					lt.addFocusListener(new NumericFocusListener(this, 1, "l", lt));
					panelFiltres.add(publishedBefore, gBc);
					gBc.gridx++;
					panelFiltres.add(lt, gBc);
					gBc.gridy++;
					gBc.gridx=0;

					JLabel publishedAfter = new JLabel("Published after");
					panelFiltres.add(publishedAfter, gBc);
					gBc.gridx++;
					JTextField gt = new JTextField();
					gt.setPreferredSize(new Dimension(40, 20));
					gt.addFocusListener(new NumericFocusListener(this, 1, "g", gt));
					panelFiltres.add(gt, gBc);

					gBc.gridx = 0;
					gBc.gridy++;
				}
			}
			colonne++;
		}
		// Scrolling keeps a long list of filters within the fixed window size.
		JScrollPane scroll = new JScrollPane(panelFiltres);
		scroll.getVerticalScrollBar().setUnitIncrement(10);
		
		scroll.setPreferredSize(new Dimension(900, 500));	
		scroll.revalidate();
		
		panelPrincipal.add(scroll, gbc);
	}



	//Getters
	public JButton getConfirm() {
		return confirm;
	}
	public void setOnConfirmDispose(boolean dispose) {
		this.onConfirmDispose=dispose;
	}
	/**
	 * Returned directly rather than copied, so the focus listeners edit this map in place.
	 */
	public HashMap<String,String> getCriteres() {
		return criteres;
	}

}
