package net.jallato.daban.dragons_attack;

import android.widget.ImageView;

/**
 * One dragon on screen: its view, its name and id, the life that shots take, and where its fire is.
 */
public class Dragon {
	ImageView imgview;
	String dragonName;
	int id;
	int life = 1000;
	float fire_position;
	Dragon(ImageView imgview, String dragonName, int id) {
		this.imgview = imgview;
		this.dragonName = dragonName;
		this.id = id;
	}
	public ImageView getImgView() {
		return imgview;
	}
	public int getId() {
		return id;
	}
	/**
	 * True when the point lies inside the dragon's view on screen.
	 */
	public boolean isCollition(float x, float y) {
		return x >= imgview.getX() && x <= imgview.getX() + imgview.getWidth()
				&& y >= imgview.getY() && y <= imgview.getY() + imgview.getHeight();
	}
}
