/*
 * Pairs one Tutorial with a selected flag read by TutorialController's edit and delete actions.
 * Ordering and equality delegate to the wrapped tutorial, so it must be set before the row is
 * sorted or compared.
 */
package sf.controller;

import sf.modell.Tutorial;

public class TutorialRow implements Comparable<TutorialRow> {
	private boolean selected;
	private Tutorial tutorial;

	public TutorialRow() {
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public Tutorial getTutorial() {
		return tutorial;
	}

	public void setTutorial(Tutorial tutorial) {
		this.tutorial = tutorial;
	}

	public int compareTo(TutorialRow o) {
		return tutorial.compareTo(o.getTutorial());
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof TutorialRow)
			return tutorial.equals(((TutorialRow) o).getTutorial());
		return false;
	}
}
