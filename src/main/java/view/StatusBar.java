/*
 * Lays out a horizontal Swing panel with a free-text message on the left and, at the right edge,
 * the expanded-node count and the search's short name, each preceded by a vertical separator. The
 * three setters each update one label and can be called in any order.
 */
package view;

import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;

import proj3.GraphSearch;

/**
 * StatusBar - provides a simple status bar with a text label, the expanded
 * node count and the algorithm name
 */
public class StatusBar extends JPanel {
	
	private JLabel textField;
	private JLabel nodeField;
	private JLabel algField;
	
	public StatusBar() {
		setLayout( new BoxLayout(this, BoxLayout.X_AXIS) );
		
		textField = new JLabel("");
		nodeField = new JLabel( "Node" );
		algField = new JLabel( "Algorithm" );
		
		this.setBorder( BorderFactory.createEmptyBorder( 2, 2, 0, 2 ) );
		
		add( textField );
		
		// The glue takes up the spare width, keeping the node and algorithm labels pinned right.
		add(Box.createHorizontalGlue());
		
		addSeparator();
		add( nodeField );
		addSeparator();
		add( algField );
		
	}
	
	private void addSeparator() {
		add( Box.createHorizontalStrut(5) );
		JSeparator sep = new JSeparator( JSeparator.VERTICAL );
		// Capping the width stops BoxLayout from stretching the separator across the free space.
		sep.setMaximumSize( new Dimension( 2, Integer.MAX_VALUE) );
		add( sep );
		add( Box.createHorizontalStrut(5) );
	}
	
	public void setText( String text ) {
		textField.setText( text );
	}

	public void setNodeCount(int count) {
		// For example, a count of 42 shows "42 expanded".
		nodeField.setText(String.valueOf(count) + " expanded");
	}
	
	public void setAlgorithm( GraphSearch gs ) {
		algField.setText( gs.getShortName() );
	}
}
