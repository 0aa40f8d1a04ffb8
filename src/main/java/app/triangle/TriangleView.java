/*
 * Runs a right-triangle calculator screen. Five input radio buttons hold sides a, b, c and angles
 * A, B, and five tappable labels drawn over a triangle image mirror them. Key presses arrive
 * through onDigitClick and onKeypadClick, which edit the selected input, mark it black when typed
 * or gray when cleared, and then call solveTriangle. Once exactly two inputs are black and
 * positive, solveTriangle derives the other values and the area, and layoutShape swaps the image
 * by the legs' ratio and rebuilds the labels through addLabelButton. The widget fields, shapeKind
 * and inputLimit are public and must be assigned before these methods run, since the constructor
 * sets only activity and formatter.
 */
package app.triangle;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravera.application.triangle.R;
import com.dravera.application.triangle.Triangle;

import java.math.BigDecimal;

/**
 * Holds widget references and input state rather than drawn content: it overrides no drawing
 * method and works only through the widgets in its fields.
 */
public class TriangleView extends View {

	/**
	 * Host activity, obtained by casting the constructor's Context, so this view can only be built
	 * with a Triangle; it supplies dpToPx, _screenWidth, _prefs and the edit animation.
	 */
	public Triangle activity;

	//入力枠の最大文字数
	public int inputLimit;

	//どの図形を表示するかの判定
	public int shapeKind;

	//計算結果の場合と場合分け用の判定
	public int solveKind;

	//ラベルの文字列を一時的に格納する
	public String tekA = "a";
	/**
	 * Defaults are the letters shown on an empty label; resetAll restores them, and layoutShape
	 * overwrites them with the current label texts before rebuilding.
	 */
	public String tekB = "b";
	public String tekC = "c";
	public String tekD = "A";
	public String tekE = "B";

	public FrameLayout f_layout_TriView;
	/**
	 * Group of the five input radio buttons; label clicks and the AC key check an input here by
	 * its view id.
	 */
	public RadioGroup sideGroup;
	/**
	 * Labels over the image; tags 1 to 3 are sides, 4 and 5 angles. layoutShape replaces these
	 * objects, so references taken before a rebuild point at removed views.
	 */
	public Button labelA;
	public Button labelB;
	public Button labelC;
	public Button labelD;
	public Button labelE;
	public TextView ansText;
	/**
	 * Input buttons: the text carries a unit suffix that formatter splits off, and the text color
	 * is the fill state, gray for empty and black for typed by the user.
	 */
	public RadioButton sideA;
	public RadioButton sideB;
	public RadioButton sideC;
	public RadioButton angleA;
	public RadioButton angleB;
	/**
	 * Container the labels are added to, with margins measured from its top-left corner;
	 * layoutShape empties it before re-adding.
	 */
	public RelativeLayout layout3;

	public ImageView shapeSide;

	//入力を続けて追加するかどうか
	public boolean isAppending;

	/**
	 * Label that echoes the number being typed; layoutShape reads its Integer tag to re-focus the
	 * rebuilt label, so it must be a tagged label before that runs.
	 */
	public Button focusedButton;
	/**
	 * Input button that the digit, backspace and clear keys edit.
	 */
	public Button selectedButton;

	//入力済みの枠（最大2つ）
	public Button filledButtonFirst;
	/**
	 * Refreshed only by isFewerThanTwoFilled, in a, b, c, A, B order, so these are read only right
	 * after calling it.
	 */
	public Button filledButtonSecond;

	/**
	 * Splits input text with findUnit and stripUnits, and formats numbers for display with
	 * formatNumber.
	 */
	public UnitFormatView formatter;

	public TriangleView(Context context) {
		super(context);
		activity = (Triangle) context;
		formatter = new UnitFormatView(context);
	}

	/**
	 * Creates label tag as a RadioButton, stores it in the matching label field, places it at
	 * image point (mRelativeXScale, mRelativeYScale) and wires its click to select the matching
	 * input. Align picks the horizontal anchoring; values other than LEFT, RIGHT or CENTER get no
	 * offset.
	 */
	public void addLabelButton(int tag, float mRelativeXScale, float mRelativeYScale, int Align,String text){

		Button newFlatButton;

		// Pixels per unit of the label coordinates: 220dp spread over 324 units. Example: at 3
		// pixels per dp, 660 / 324 = 2.037.
		float mScale = activity.dpToPx(220.0f, activity) / 324;

        // Offset that centers a 471-unit span on screen. Example: 1080 - 471 × 2.037 ≈ 959.4
        // leaves 120.6, half of which is 60.3.
        float mMarginX = (activity._screenWidth - 471.0f * mScale)/2;

        // tag must be 1 to 5, since every later step uses newFlatButton.
        switch (tag) {
            case 1:
                newFlatButton = labelA = new RadioButton(activity);
                break;
            case 2:
                newFlatButton = labelB = new RadioButton(activity);
                break;
            case 3:
                newFlatButton = labelC = new RadioButton(activity);
                break;
            case 4:
                newFlatButton = labelD = new RadioButton(activity);
                break;
            case 5:
                newFlatButton = labelE = new RadioButton(activity);
                break;
            default:
                newFlatButton = null;
        }
		newFlatButton.setTag(tag);

		newFlatButton.setText(text);

		//背景を透明に
		newFlatButton.setBackgroundColor(Color.TRANSPARENT);

		//辺のラベルは青で
		newFlatButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
		newFlatButton.setTextColor(Color.BLUE);

		//角のラベルは赤で
		if(tag > 3) {
			newFlatButton.setTextColor(Color.RED);
		}

        // Align is a Gravity value: 3 is LEFT, 5 is RIGHT, 17 is CENTER.
        newFlatButton.setGravity(Align | Gravity.BOTTOM);

        // A 24sp height in pixels, subtracted from y so the label sits that far above the image
        // point.
        int h3_height = (int) (24 * activity.getResources().getDisplayMetrics().scaledDensity);
        // Width of 192sp in pixels given to RIGHT and CENTER labels so their gravity has room to
        // act; the branches below reuse this variable as the left shift.
        int a_width = (int) (192 * activity.getResources().getDisplayMetrics().scaledDensity);

        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        if (Align == Gravity.LEFT) {// 左揃え
            relativeParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            a_width = 0;
        } else if (Align == Gravity.RIGHT) {// 右揃え：幅分だけ左へずらす
            relativeParams = new RelativeLayout.LayoutParams(a_width, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else if (Align == Gravity.CENTER) {// 中央揃え：幅の半分だけ左へずらす
            relativeParams = new RelativeLayout.LayoutParams(a_width, ViewGroup.LayoutParams.WRAP_CONTENT);
            a_width /= 2;
        } else {
            a_width = 0;
        }

        // Example with scale 2.037, marginX 60 and scaledDensity 3, CENTER at (145, 280): left =
        // 60 + (int)(295.4 - 288) = 67, top = (int)(570.4 - 72) = 498.
        relativeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        relativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        //図形画像の座標を画面の座標に変換して配置
		relativeParams.setMargins(
				(int) mMarginX + (int) (mRelativeXScale * mScale - a_width),
				(int) (mRelativeYScale * mScale - h3_height),
				0,
				0
		);

		layout3.addView(newFlatButton, relativeParams);

		newFlatButton.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v){

				Button clickButton;
				// The tag read back from the clicked label maps it to the input with the same
				// index: 1 a, 2 b, 3 c, 4 A, 5 B.
				int clickId = Integer.parseInt(v.getTag().toString());

				switch (clickId) {
					case 1:
						clickButton = sideA;
						break;
					case 2:
						clickButton = sideB;
						break;
					case 3:
						clickButton = sideC;
						break;
					case 4:
						clickButton = angleA;
						break;
					case 5:
						clickButton = angleB;
						break;
					default:
						clickButton = null;
				}
				selectedButton = clickButton;
				// Cleared so the next digit replaces the input's value instead of appending to it.
				isAppending = false;
				sideGroup.check(clickButton.getId());
				v.startAnimation(activity._anim_alphaEdit);
				// The clicked label becomes the one that echoes typed digits.
				focusedButton = (Button) v;
			}

		});

	}

	/**
	 * Shows image variant caseKind from determineCase in orientation shapeKind, then removes and
	 * recreates all five labels. focusedButton must carry an Integer tag, as labels do.
	 */
	public final void layoutShape(int caseKind){

		//表示中のボタンを一時的に格納。
		Button targetButton;

		// Read before the rebuild, because the old label objects are discarded below.
		int targetTag = (Integer) focusedButton.getTag();

		// Saved because removeAllViews drops the labels and the new ones take their text from
		// these fields.
		tekA = labelA.getText().toString();
		tekB = labelB.getText().toString();
		tekC = labelC.getText().toString();
		tekD = labelD.getText().toString();
		tekE = labelE.getText().toString();

		// caseKind is a determineCase result: 1, 2 or 3 selects the image variant, and shapeKind
		// selects orientation 1 to 4; any other pair leaves the old labels in place.
		if (caseKind == 1){

			if (shapeKind == 2) {

				shapeSide.setImageResource(R.drawable.img_triangle_lt_1);
				layout3.removeAllViews();

				addLabelButton(1,85,180,5,tekA);
				addLabelButton(2,145,280,17,tekB);
				addLabelButton(3,170,160,3,tekC);
				addLabelButton(4,95,45,17,tekD);
				addLabelButton(5,220,250,3,tekE);

			} else if (shapeKind == 1) {//B
				// Variant 1 in bottom orientation is layoutBottomShape, which reads the same tek
				// fields.
				layoutBottomShape();
			} else if (shapeKind == 3) {//T
				shapeSide.setImageResource(R.drawable.img_triangle_top_1);
				layout3.removeAllViews();

				addLabelButton(1,155,115,17,tekA);
				addLabelButton(2,60,185,5,tekB);
				addLabelButton(3,175,205,3,tekC);
				addLabelButton(4,225,150,5,tekD);
				addLabelButton(5,70,270,17,tekE);

			} else if (shapeKind == 4) {//R
				shapeSide.setImageResource(R.drawable.img_triangle_rt_1);
				layout3.removeAllViews();

				addLabelButton(1,165,165,3,tekA);
				addLabelButton(2,100,60,17,tekB);
				addLabelButton(3,90,185,5,tekC);
				addLabelButton(4,165,265,3,tekD);
				addLabelButton(5,70,105,3,tekE);

			}
		}

		if(caseKind == 2) {

			if (shapeKind == 2) {

				shapeSide.setImageResource(R.drawable.img_triangle_lt_2);
				layout3.removeAllViews();

				addLabelButton(1,60,195,5,tekA);
				addLabelButton(2,160,270,17,tekB);
				addLabelButton(3,165,165,3,tekC);
				addLabelButton(4,70,115,17,tekD);
				addLabelButton(5,220,230,5,tekE);

			} else if (shapeKind == 1) {

				shapeSide.setImageResource(R.drawable.img_triangle_btm_2);
				layout3.removeAllViews();

				addLabelButton(1,140,280,17,tekA);
				addLabelButton(2,205,170,3,tekB);
				addLabelButton(3,130,160,5,tekC);
				addLabelButton(4,75,265,5,tekD);
				addLabelButton(5,205,40,17,tekE);

			} else if (shapeKind == 3) {

				shapeSide.setImageResource(R.drawable.img_triangle_top_2);
				layout3.removeAllViews();

				addLabelButton(1,145,50,17,tekA);
				addLabelButton(2,85,155,5,tekB);
				addLabelButton(3,165,170,3,tekC);
				addLabelButton(4,215,70,3,tekD);
				addLabelButton(5,95,285,17,tekE);

			} else if (shapeKind == 4) {

				shapeSide.setImageResource(R.drawable.img_triangle_rt_2);
				layout3.removeAllViews();

				addLabelButton(1,240,180,3,tekA);
				addLabelButton(2,145,100,17,tekB);
				addLabelButton(3,135,195,5,tekC);
				addLabelButton(4,235,255,17,tekD);
				addLabelButton(5,85,140,3,tekE);

			}
		}

		if(caseKind == 3) {
			if (shapeKind == 2) {

				shapeSide.setImageResource(R.drawable.img_triangle_lt_3);
				layout3.removeAllViews();

				addLabelButton(1,95,180,5,tekA);
				addLabelButton(2,170,265,17,tekB);
				addLabelButton(3,185,160,3,tekC);
				addLabelButton(4,100,80,17,tekD);
				addLabelButton(5,255,250,3,tekE);

			} else if (shapeKind == 1) {

				shapeSide.setImageResource(R.drawable.img_triangle_btm_3);
				layout3.removeAllViews();

				addLabelButton(1,130,260,17,tekA);
				addLabelButton(2,205,175,3,tekB);
				addLabelButton(3,120,155,5,tekC);
				addLabelButton(4,85,220,3,tekD);
				addLabelButton(5,205,70,17,tekE);

			} else if (shapeKind == 3) {

				shapeSide.setImageResource(R.drawable.img_triangle_top_3);
				layout3.removeAllViews();

				addLabelButton(1,160,80,17,tekA);
				addLabelButton(2,85,170,5,tekB);
				addLabelButton(3,180,185,3,tekC);
				addLabelButton(4,250,105,3,tekD);
				addLabelButton(5,95,270,17,tekE);

			} else if (shapeKind == 4) {

				shapeSide.setImageResource(R.drawable.img_triangle_rt_3);
				layout3.removeAllViews();

				addLabelButton(1,205,170,3,tekA);
				addLabelButton(2,125,80,17,tekB);
				addLabelButton(3,115,190,5,tekC);
				addLabelButton(4,195,270,17,tekD);
				addLabelButton(5,85,120,3,tekE);

			}
		}

		//入力済み（灰色以外）の枠に対応するラベルは太字にする
		Button[] leftThenButton = {labelA,labelB,labelC,labelD,labelE};

		// Colors are compared as decimal strings of the ARGB int; any color other than gray, such
		// as the black of a typed input, counts as filled.
		String[] colors_leftThen = {
				sideA.getTextColors().getDefaultColor()+"",
				sideB.getTextColors().getDefaultColor()+"",
				sideC.getTextColors().getDefaultColor()+"",
				angleA.getTextColors().getDefaultColor()+"",
				angleB.getTextColors().getDefaultColor()+""
		};

		for (int j = 0; j < 5; j++) {
			if(!(Color.GRAY+"").equals(colors_leftThen[j])) {
				leftThenButton[j].setTypeface(null, Typeface.BOLD);
			}
		}

		//作り直したラベルのうち、選択中だったものを選択状態にする
		switch(targetTag){
			case 1:
				targetButton = labelA;
				break;
			case 2:
				targetButton = labelB;
				break;
			case 3:
				targetButton = labelC;
				break;
			case 4:
				targetButton = labelD;
				break;
			case 5:
				targetButton = labelE;
				break;

			default:
				// With a tag outside 1 to 5, focusedButton is left unchanged.
				return;

		}
		// Points focus at the new label object, so typed digits go to a label that is in the
		// layout.
		focusedButton = targetButton;
	}

    /**
     * The two acute angles add to this, so each output angle is 90 minus the other.
     */
    private static final double RIGHT_ANGLE = 90;

    /**
     * Needs exactly two user-typed inputs and derives the other three from right-triangle
     * relations with c as hypotenuse and tan A = b / a, then the area and label texts. With A and
     * B both typed nothing is derived, but the area and labels are still refreshed.
     */
    public final void solveTriangle(){
        int kosuu = 0;
        int keisan = 0;
        Button[] sideButton = {sideA,sideB,sideC,angleA,angleB};
        //入力済みの枠を桁で表す（a=1, b=10, c=100, A=1000, B=10000）
        for (int i = 0; i < 5; i++) {
        	// Outputs written below keep their existing color, so a gray output is not counted as
        	// an input on the next run.
        	if(isFilled(sideButton[i])){
	        	kosuu++;
	        	switch(i){
	        	case 0:keisan+=1;break;
	        	case 1:keisan+=10;break;
	        	case 2:keisan+=100;break;
	        	case 3:keisan+=1000;break;
	        	case 4:keisan+=10000;break;
	        	}
			}
        }
        // Example: a and c typed give kosuu 2 and keisan 1 + 100 = 101. One typed value, or three,
        // returns with nothing changed.
        if(kosuu !=2){
        	return;
        }
		double kazu1;
		double kazu2;
		double kazu3;
		double sienkakudo;
		double cos1;
		double sin1;
        switch(keisan) {
                case 11:
                	//a+b
	            	kazu1 = RadioValueParser.parseButtonValue(sideA,formatter);
	            	kazu2 = RadioValueParser.parseButtonValue(sideB,formatter);
	                // Example a = 3, b = 4: c = 5, A = atan(4/3) = 53.13°, B = 36.87°.
	                kazu3 = Math.sqrt(Math.pow(kazu2, 2)+Math.pow(kazu1, 2));
                    sienkakudo = Math.toDegrees(Math.atan(kazu2 / kazu1));
                    sideC.setText(formatValue(kazu3));
                    angleA.setText(NumberFormatUtil.appendFormatted(this, sienkakudo, new StringBuilder(), "°"));
                    angleB.setText(NumberFormatUtil.appendFormatted(this, RIGHT_ANGLE - sienkakudo, new StringBuilder(), "°"));
	                // determineCase gets the two legs, a then b, here and in every case below.
	                layoutShape(determineCase(kazu1, kazu2));
                    break;
                case 101:
                	//a+c
		            kazu1 = RadioValueParser.parseButtonValue(sideA,formatter);
		            kazu2 = RadioValueParser.parseButtonValue(sideC,formatter);
		            // The hypotenuse must exceed the leg; otherwise the unknowns show '---', which
		            // isFilled reads as 0 and which makes the area step below skip.
		            if(kazu1 >= kazu2) {
		            	sideB.setText("---");
		            	angleA.setText("---");
		            	angleB.setText("---");
		            }else{
	            		kazu3 = Math.sqrt(Math.pow(kazu2,2)-Math.pow(kazu1,2));
	                    // Example a = 3, c = 5: b = 4, A = acos(0.6) = 53.13°.
	                    sienkakudo = Math.toDegrees(Math.acos(kazu1/kazu2));
	                    sideB.setText(formatValue(kazu3));
	                    angleA.setText(NumberFormatUtil.appendFormatted(this, sienkakudo, new StringBuilder(), "°"));
	                    angleB.setText(NumberFormatUtil.appendFormatted(this, RIGHT_ANGLE - sienkakudo, new StringBuilder(), "°"));
		                layoutShape(determineCase(kazu1, kazu3));
		            }
		            break;
                case 110:
                	//b+c
		            kazu1 = RadioValueParser.parseButtonValue(sideB,formatter);
		            kazu2 = RadioValueParser.parseButtonValue(sideC,formatter);
		            if(kazu1 >= kazu2) {
		            	sideA.setText("---");
		            	angleA.setText("---");
		            	angleB.setText("---");
		            }else{
	            		kazu3 = Math.sqrt(Math.pow(kazu2,2)-Math.pow(kazu1,2));
	                    // Here sienkakudo is the angle B: b = 4, c = 5 give a = 3, B = acos(0.8) =
	                    // 36.87° and A = 53.13°.
	                    sienkakudo = Math.toDegrees(Math.acos(kazu1/kazu2));
	                    sideA.setText(formatValue(kazu3));
	                    angleA.setText(NumberFormatUtil.appendFormatted(this, RIGHT_ANGLE - sienkakudo, new StringBuilder(), "°"));
	                    angleB.setText(NumberFormatUtil.appendFormatted(this, sienkakudo, new StringBuilder(), "°"));
		                layoutShape(determineCase(kazu3, kazu1));
		            }
		            break;
                case 1001:
                	//a+A
		            kazu1 = RadioValueParser.parseButtonValue(sideA,formatter);
		            sienkakudo = RadioValueParser.parseButtonValue(angleA,formatter);
		            // c = a / cos A and b = a tan A; a = 3 with A = 53.13° gives c = 5, b = 4. The
		            // A cases below use c = b / sin A, a = b / tan A, and a = c cos A, b = c sin
		            // A.
		            cos1=(kazu1/Math.cos(Math.toRadians(sienkakudo)));
		            sin1=(kazu1*Math.tan(Math.toRadians(sienkakudo)));
		            sideB.setText(formatValue(sin1));
		            sideC.setText(formatValue(cos1));
	            	angleB.setText(NumberFormatUtil.appendFormatted(this, RIGHT_ANGLE - sienkakudo, new StringBuilder(), "°"));
		            layoutShape(determineCase(kazu1, sin1));
                    break;
                case 1010:
                	//b+A
		            kazu1 = RadioValueParser.parseButtonValue(sideB,formatter);
		            sienkakudo = RadioValueParser.parseButtonValue(angleA,formatter);
		            cos1=(kazu1/Math.sin(Math.toRadians(sienkakudo)));
		            sin1=(kazu1/Math.tan(Math.toRadians(sienkakudo)));
		            sideA.setText(formatValue(sin1));
		            sideC.setText(formatValue(cos1));
	            	angleB.setText(NumberFormatUtil.appendFormatted(this, RIGHT_ANGLE - sienkakudo, new StringBuilder(), "°"));
		            layoutShape(determineCase(sin1, kazu1));
                    break;
                case 1100:
                	//c+A
		            kazu1 = RadioValueParser.parseButtonValue(sideC,formatter);
		            sienkakudo = RadioValueParser.parseButtonValue(angleA,formatter);
		            cos1=(kazu1*Math.cos(Math.toRadians(sienkakudo)));
		            sin1=(kazu1*Math.sin(Math.toRadians(sienkakudo)));
		            sideA.setText(formatValue(cos1));
		            sideB.setText(formatValue(sin1));
	            	angleB.setText(NumberFormatUtil.appendFormatted(this, RIGHT_ANGLE - sienkakudo, new StringBuilder(), "°"));
		            layoutShape(determineCase(cos1, sin1));
                    break;
                case 10001:
                	//a+B
		            kazu1 = RadioValueParser.parseButtonValue(sideA,formatter);
		            sienkakudo = RadioValueParser.parseButtonValue(angleB,formatter);
		            // Since tan B = a / b, b = a / tan B and c = a / sin B; the later B cases use
		            // a = b tan B, c = b / cos B, and a = c sin B, b = c cos B.
		            cos1=(kazu1/Math.tan(Math.toRadians(sienkakudo)));
		            sin1=(kazu1/Math.sin(Math.toRadians(sienkakudo)));
		            sideB.setText(formatValue(cos1));
		            sideC.setText(formatValue(sin1));
		            angleA.setText(NumberFormatUtil.appendFormatted(this, RIGHT_ANGLE - sienkakudo, new StringBuilder(), "°"));
		            layoutShape(determineCase(kazu1, cos1));
                    break;
                case 10010:
                	//b+B
		            kazu1 = RadioValueParser.parseButtonValue(sideB,formatter);
		            sienkakudo = RadioValueParser.parseButtonValue(angleB,formatter);
		            cos1=(kazu1*Math.tan(Math.toRadians(sienkakudo)));
		            sin1=(kazu1/Math.cos(Math.toRadians(sienkakudo)));
		            sideA.setText(formatValue(cos1));
		            sideC.setText(formatValue(sin1));
		            angleA.setText(NumberFormatUtil.appendFormatted(this, RIGHT_ANGLE - sienkakudo, new StringBuilder(), "°"));
		            layoutShape(determineCase(cos1, kazu1));
                    break;
                case 10100:
                	//c+B
		            kazu1 = RadioValueParser.parseButtonValue(sideC,formatter);
		            sienkakudo = RadioValueParser.parseButtonValue(angleB,formatter);
		            cos1=(kazu1*Math.sin(Math.toRadians(sienkakudo)));
		            sin1=(kazu1*Math.cos(Math.toRadians(sienkakudo)));
		            sideA.setText(formatValue(cos1));
		            sideB.setText(formatValue(sin1));
	            	angleA.setText(NumberFormatUtil.appendFormatted(this, RIGHT_ANGLE - sienkakudo, new StringBuilder(), "°"));
		            layoutShape(determineCase(cos1, sin1));
                    break;
                default:
                	//A+Bは計算しない
                	break;
            }
        	String textA = sideA.getText().toString();
        	String textB = sideB.getText().toString();

            // The area uses the displayed, already rounded texts of a and b, not the raw doubles;
            // a = 3, b = 4 gives 'S : 6'.
            if(!textA.equals("---") && !textB.equals("---")) {
	        	//面積の計算
				double sideA1 = RadioValueParser.parseButtonValue(sideA, formatter);
	            double sideB1 = Double.parseDouble(formatter.stripUnits(sideB.getText().toString()));
	            double sekiA1B1 = (sideB1 * sideA1)/2;
	            ansText.setText("S : " + formatValue(sekiA1B1));
            }

        	//ラベルにも値を反映
        	labelA.setText(sideA.getText());
        	labelB.setText(sideB.getText());
        	labelC.setText(sideC.getText());
        	labelD.setText(angleA.getText());
        	labelE.setText(angleB.getText());
    }

	//2辺の比から表示する図形の種類を決める
	public final int determineCase(double a, double b) {
        // Compares the smaller leg to the larger: a ratio above 0.9 gives 3, otherwise 1 when a is
        // longer and 2 when b is. Example 3, 4: 0.75 gives 2; 10, 9.5: 0.95 gives 3. The result is
        // also kept in solveKind.
        if (a > b) {
        	double ansc = b/a;
    	    if(ansc>0.9){
        		solveKind = 3;
        	}else{
        		solveKind = 1;
        	}
    	    return solveKind;
        } else if (a < b) {
        	double ansc = a/b;
    	    if(ansc>0.9){
        		solveKind = 3;
        	}else{
        		solveKind = 2;
        	}
    	    return solveKind;
        } else if (a == b) {
            solveKind = 3;
            return 3;
        }
		// Reached when every comparison fails, as with a NaN leg; solveKind keeps its old value,
		// and layoutShape then leaves the image unchanged.
		return 0;
	}

	/**
	 * Rounds by user preferences and returns formatter's text; zero, negative and NaN values give
	 * '0'.
	 */
	public final String formatValue(double value){
		String formatString = "0";
		if(value > 0){
			// Built from the string form so the BigDecimal holds the double's short decimal text,
			// for example 0.1 rather than its binary expansion.
			BigDecimal py = new BigDecimal(String.valueOf(value));
	        int pointvalue = Integer.parseInt(activity._prefs.getString("pointvalue", "2"));
	        // Rounding mode: 1 rounds away from zero, 2 truncates, 3 is half-even and the default;
	        // any other id leaves the value unrounded.
	        int fraction_id = Integer.parseInt(activity._prefs.getString("fractionvalue", "3"));
		        // Values above 9999 are rounded to whole numbers: 12345.67 becomes 12346 under
		        // half-even.
		        if(py.compareTo(new BigDecimal(9999)) > 0){
		        	pointvalue = 0;
		        }
		        switch(fraction_id){
		        case 1:
		        	py = py.setScale(pointvalue, BigDecimal.ROUND_UP);
		        	break;
		        case 2:
		        	py = py.setScale(pointvalue, BigDecimal.ROUND_DOWN);
		        	break;
		        case 3:
		        	// With 2 places, 2.345 gives 2.34 and 2.355 gives 2.36.
		        	py = py.setScale(pointvalue, BigDecimal.ROUND_HALF_EVEN);
		        	break;
		        }
	        // stripTrailingZeros turns 5.00 into 5, and toPlainString keeps 10000 from printing as
	        // 1E+4.
	        formatString = formatter.formatNumber(py.stripTrailingZeros().toPlainString());
		}
        return formatString;
	}

	/**
	 * Syncs labels with input colors: it clears bold, then resets each gray input to zero and its
	 * label to its letter, and bolds the label of each non-gray input; the second pass needs all
	 * five labels to exist.
	 */
	public final void resetButtons() {
        if (labelA != null) {
            labelA.setTypeface(null, Typeface.NORMAL);
        }
        if (labelB != null) {
            labelB.setTypeface(null, Typeface.NORMAL);
        }
        if (labelC != null) {
            labelC.setTypeface(null, Typeface.NORMAL);
        }
        if (labelD != null) {
            labelD.setTypeface(null, Typeface.NORMAL);
        }
        if (labelE != null) {
            labelE.setTypeface(null, Typeface.NORMAL);
        }

	    if(sideA.getTextColors().getDefaultColor() == Color.GRAY)
	    {
	    	sideA.setText("0");
	    	labelA.setText("a");
	    }
	    else{
	    	labelA.setTypeface(null, Typeface.BOLD);
	    }

	    if(sideB.getTextColors().getDefaultColor() == Color.GRAY)
	    {
	    	sideB.setText("0");
	    	labelB.setText("b");
	    }
	    else{
	    	labelB.setTypeface(null, Typeface.BOLD);
	    }

	    if(sideC.getTextColors().getDefaultColor() == Color.GRAY)
	    {
	    	sideC.setText("0");
	    	labelC.setText("c");
	    }
	    else{
	    	labelC.setTypeface(null, Typeface.BOLD);
	    }

	    if(angleA.getTextColors().getDefaultColor() == Color.GRAY)
	    {
	    	angleA.setText("0°");
	    	labelD.setText("A");
	    }
	    else
	    {
	    	labelD.setTypeface(null, Typeface.BOLD);
	    }

	    if(angleB.getTextColors().getDefaultColor() == Color.GRAY)
	    {
	    	angleB.setText("0°");
	    	labelE.setText("B");
	    }
	    else
	    {
	    	labelE.setTypeface(null, Typeface.BOLD);
	    }
	    ansText.setText("S :");
	}

	//底辺が下の図形を表示する
	public void layoutBottomShape() {
		// Reads the tek fields, so current label texts must be saved there before the call, as
		// layoutShape does.
		shapeSide.setImageResource(R.drawable.img_triangle_btm_1);
		layout3.removeAllViews();

		addLabelButton(1,125,265,17,tekA);
		addLabelButton(2,225,195,3,tekB);
		addLabelButton(3,125,165,5,tekC);
		addLabelButton(4,70,230,3,tekD);
		addLabelButton(5,220,115,17,tekE);
	}

	/**
	 * Returns all inputs to zero and gray so none counts as filled, and restores the tek defaults;
	 * labels are untouched, and the AC key follows this with resetButtons.
	 */
	public final void resetAll() {

		sideA .setText("0");
		sideB.setText("0");
		sideC.setText("0");
		angleA.setText("0°");
		angleB.setText("0°");
		ansText.setText("S :");

		setTextColorGray(sideA);
		setTextColorGray(sideB);
		setTextColorGray(sideC);
		setTextColorGray(angleA);
		setTextColorGray(angleB);
		tekA="a";
		tekB="b";
		tekC="c";
		tekD="A";
		tekE="B";
	}

	/**
	 * Same state change as a label click: the next digit replaces the value, and the given label
	 * gets the animation and echoes typing. The parameter focusedButton shadows the field of that
	 * name.
	 */
	public void selectButton(Button tekenSide, Button focusedButton){

		this.selectedButton = tekenSide;
		this.isAppending = false;

		focusedButton.startAnimation(activity._anim_alphaEdit);
		this.focusedButton = focusedButton;
	}

	//数字キーが押されたときの入力処理
	public void onDigitClick(View v){
        // This call also refreshes filledButtonFirst and filledButtonSecond before they are
        // compared. With two inputs filled, only those two may be edited, so the typed set stays
        // at two.
        if(!isFewerThanTwoFilled()){
            if(selectedButton != filledButtonFirst && selectedButton != filledButtonSecond){
                return;
            }
        }
		//角AとBは同時に入力できない
		if(selectedButton == angleA){
			if(filledButtonFirst == angleB || filledButtonSecond == angleB){
				return;
			}
		}else if(selectedButton == angleB){
			if(filledButtonFirst == angleA || filledButtonSecond == angleA){
				return;
			}
		}
	    // Split into unit and number so digits edit only the number and the unit is re-appended.
	    String tekText = selectedButton.getText().toString();
	    String unit = formatter.findUnit(tekText);
	    String d = formatter.stripUnits(tekText);

	    // Black marks the input as typed, which is what isFilled and solveTriangle count.
	    selectedButton.setTextColor(Color.BLACK);
	    selectedButton.setTypeface(null, Typeface.BOLD);

	    // After a selection the first digit starts a new number: '0' followed by the digit, passed
	    // to formatNumber.
	    if(!isAppending){
	        d = "0";
	    }
		// Text before this key, used to undo an angle of 90 or more.
		String temp_value2 = selectedButton.getText().toString();

	    // The limit is checked against the whole text including its unit, and is skipped for the
	    // first digit after a selection.
	    if (temp_value2.length() < inputLimit || !isAppending) {
			// indexOf finds the first '='; the text is cleared only when that is the last
			// character.
			if(temp_value2.indexOf("=") == temp_value2.length()-1){
				selectedButton.setText("");
			}

			String b = ((Button) v).getText().toString();
		    // Only one decimal point is kept; a second press adds nothing.
		    if (b.equals(".")) {
		        if (d.length() == 0) {
		            d = "0.";
		        } else if (d.indexOf(".") == -1) {
		            d = d + ".";
		        }
		    } else {
		        d = d + b;
		    }

			selectedButton.setText(formatter.formatNumber(d)+unit);

			if(focusedButton != null){
				// The label shows the number without its unit.
				focusedButton.setText(formatter.formatNumber(d));
				focusedButton.setTypeface(null, Typeface.BOLD);
			}
	    }
	    // Set even when the length limit blocked the digit, so later digits keep appending.
	    isAppending = true;
		//角度は90度未満のみ受け付ける
		if(selectedButton==angleA && !(Double.parseDouble(formatter.stripUnits(d)) < 90)
				|| selectedButton==angleB && !(Double.parseDouble(formatter.stripUnits(d)) < 90)) {
			// Restores the previous text on input and label and skips solving; the input stays
			// black.
			selectedButton.setText(temp_value2);
            focusedButton.setText(temp_value2);
			return;
		}
        // Runs after every accepted digit and does nothing unless exactly two inputs are filled.
        solveTriangle();
	}

	/**
	 * Handles AC (clear all and select a), BS (delete the last character) and C (clear the
	 * selected input); other ids do nothing. AC and C end in resetButtons, while BS returns right
	 * after solving.
	 */
	public void onKeypadClick(View v){
        String tekText = selectedButton.getText().toString();
        String unit = formatter.findUnit(tekText);
        String d = formatter.stripUnits(tekText);

		switch (v.getId()){
			case R.id.KeypadAC:
				resetAll();
				// Selection returns to a with its label focused, and the next digit starts fresh.
				sideGroup.check(sideA.getId());
				selectedButton = sideA;
				isAppending = false;
				focusedButton = labelA;
				break;

			case R.id.KeypadBS:
                if (!isFewerThanTwoFilled()) {
                    if (selectedButton != filledButtonFirst && selectedButton != filledButtonSecond) {
                        return;
                    }
                }
				if(d.length() == 0){
	                return;
	            }
	            d = d.substring(0, d.length() - 1);
	            // Remaining digits are kept, so the next digit appends to them.
	            isAppending = true;
		        selectedButton.setText(formatter.formatNumber(d)+unit);
				// When nothing is left the label keeps its text; otherwise it gets the number with
				// its unit.
				if(!d.equals("")){
		        	focusedButton.setText(formatter.formatNumber(d)+unit);
				}

	            // When the remainder formats as 0, the input is grayed so it no longer counts as
	            // filled, and resetButtons restores its zero text and label letter.
	            if (formatter.formatNumber(d).equals("0")) {
	                setTextColorGray(selectedButton);
	    		    resetButtons();
	            }

		        // With fewer than two filled inputs this changes nothing, so earlier results stay
		        // shown.
		        solveTriangle();
	            return;

			case R.id.KeypadC:
					if (!isFewerThanTwoFilled()) {
						if (selectedButton != filledButtonFirst && selectedButton != filledButtonSecond) {
							return;
						}
					}
					// Keeps the unit and grays the input so it stops counting as filled;
					// resetButtons below resets its label.
					selectedButton.setText("0" + unit);
					setTextColorGray(selectedButton);
					break;

			default:
				return;
		}

		resetButtons();

    }

	/**
	 * Gray with normal weight is the empty state: resetButtons tests for gray, and isFilled
	 * requires black.
	 */
	private void setTextColorGray(Button txV) {
		txV.setTextColor(Color.GRAY);
		txV.setTypeface(null, Typeface.NORMAL);
	}

	/**
	 * '---' counts as 0. Filled means a positive number in black text: '5' in black is filled, '5'
	 * in gray or a typed 0 is not.
	 */
	public final boolean isFilled(Button button){
		String tekText = formatter.stripUnits(button.getText().toString());
		tekText = tekText.equals("---") ? "0" : tekText;
		return (Double.parseDouble(tekText) > 0) && (button.getTextColors().getDefaultColor()==Color.BLACK);
	}

	/**
	 * Scans a, b, c, A, B, recording the first two filled inputs; returns false at the second and
	 * true when none or one is filled. Both fields are cleared first, so with none filled both
	 * stay null.
	 */
	public final boolean isFewerThanTwoFilled(){
		Button[] sideButton = {sideA,sideB,sideC,angleA,angleB};
		filledButtonFirst = null;
		filledButtonSecond = null;
		int filled = 0;
        for (int i = 0; i < 5; i++) {
            if (isFilled(sideButton[i])) {
                filled++;
                if (filledButtonFirst == null) {
                    filledButtonFirst = sideButton[i];
                } else if (filledButtonSecond == null) {
                    filledButtonSecond = sideButton[i];
                } else {
                    return false;
                }
            }
            if(filled >= 2){
                return false;
            }
        }
        return true;
	}
}
