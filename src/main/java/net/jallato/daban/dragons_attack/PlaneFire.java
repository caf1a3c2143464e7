/*
 * Holds one plane shot: its image and current X, kept in a Level1 shot slot.
 */
package net.jallato.daban.dragons_attack;

import android.widget.ImageView;

public class PlaneFire {
	ImageView planefire;
	float firex;
	float firey;
	int stringth;
	int id;
	PlaneFire(ImageView fire, int x,int id) {
		this.planefire = fire;
		this.firex=x;
		this.id=id;
	}
}
