/*
 * Implements a four-function calculator whose state lives in three fields: the operand being
 * typed, the accumulated left operand and the id of the pending operator button. Digit, operator
 * and keypad handlers edit that state. While an operator is pending, each edit calls evaluate to
 * show a preview in the history label without committing it. onOperatorClick commits the result as
 * the new accumulator and appends a history row whose numbers are buttons that can be tapped to
 * reuse or long-pressed to copy. The constructor does not set the widget fields, so they must be
 * assigned before any handler runs.
 */
package app.triangle;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dravera.application.triangle.MyFontFitTextView;
import com.dravera.application.triangle.R;
import com.dravera.application.triangle.Triangle;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class CalculatorView extends View
{
    /**
     * Triangle
     */
    public final Triangle triangle;

    /**
     * フォーマッター
     */
    public final UnitFormatView formatter;

    // 画面部品
    public MyFontFitTextView display;       // 電卓ディスプレイ
	public TextView operatorLabel;         // 四則演算記号ラベル
	public TextView historyLabel;          // 電卓履歴ラベル

    /**
     * 電卓履歴
     */
	public LinearLayout historyLayout;
	/**
	 * Scrolled to the bottom by scrollHistoryToEnd after each committed calculation.
	 */
	public ScrollView historyScroll;

	public TableLayout keypadTable;

    /**
     * テキスト変更時スケール
     */
	public float textScale;

    // 内部状態
    public String input = "";          //入力中の数値
    /**
     * Kept as plain decimal text so BigDecimal can parse it, and reset to "0" rather than to an
     * empty string.
     */
    public String accumulator = "0";   //蓄積中の数値
    /**
     * Holds the R.id of the chosen operator button, or 0 when none is pending; evaluate yields
     * zero for 0 or for any id it does not match.
     */
    public int pendingOperator = 0;    //入力待機中の四則演算

	public Activity activity;
	/**
	 * Replaced in the constructor with the Triangle activity's resources.
	 */
	public Resources resources = getResources();

    /**
     * コンストラクタ
     * @param context TRIANGLE
     */
    public CalculatorView(Context context)
    {
        super(context);

        //Activity
        this.activity = (Activity) context;
        // The context must be a Triangle activity, otherwise one of these casts throws
        // ClassCastException.
        this.triangle = (Triangle) this.activity;

        //フォーマッター
        formatter = new UnitFormatView(context);

        resources = this.triangle.getResources();
    }

    /**
     * 内部状態の数値をキーボード計算
     * @return 計算結果
     */
    public final String evaluate()
    {
        // 演算実行時の処理
        if (input.length() == 0)
        {
            // An empty operand counts as zero, and "0" is written back into input, so callers see
            // input change.
            input = "0";
        }

        // Both strings must be plain decimal text such as "12" or "0.5"; text still holding commas
        // from formatNumber makes the BigDecimal constructor throw.
        BigDecimal nAcc = new BigDecimal(this.accumulator);
        BigDecimal nInput = new BigDecimal(this.input);
        // Stays zero when no operator is pending, when the id is unknown or when the divisor is
        // zero.
        BigDecimal nResult = BigDecimal.ZERO;

        switch (pendingOperator)
        {
            case R.id.KeypadAdd:
                nResult = nAcc.add(nInput);
                break;

            case R.id.KeypadSub:
                nResult = nAcc.subtract(nInput);
                break;

            case R.id.KeypadMulti:
                nResult = nAcc.multiply(nInput);
                break;

            case R.id.KeypadDiv:

                if (nInput.compareTo(BigDecimal.ZERO) != 0)
                {
                    // Keeps 12 decimal places and rounds toward negative infinity: 1 / 3 gives
                    // 0.333333333333 and -1 / 3 gives -0.333333333334.
                    nResult = nAcc.divide(nInput, 12, BigDecimal.ROUND_FLOOR);
                }
                else
                {
                    // Division by zero only shows a warning, and the result stays zero.
                    Toast.makeText(triangle, resources.getString(R.string.vl_calc_msg1), Toast.LENGTH_LONG).show();
                }
                break;
        }

        String result;

        if(nResult.toPlainString().indexOf(".") >= 0)
        {
            // Strips trailing fraction zeros: "2.500" loses "00" to give "2.5", and "4.000" loses
            // ".000" to give "4". Whole numbers skip this, so the zeros of "100" survive.
            result = nResult.toPlainString().replaceAll("\\.0+$|0+$", "");
        }
        else
        {
            result = nResult.toPlainString();
        }

        //小数点付きの場合は12文字までに切り詰め
        if(result.indexOf(".") != -1 && result.length() > 12)
        {
            // Long fractions are cut to 12 characters without rounding, so "0.333333333333" (14
            // characters) becomes "0.3333333333". Results without a point keep their full length.
            result = result.substring(0, 12);
        }

        return result;
    }

    /**
     * キーパッドボタンをクリック
     * @param v 電卓ボタン
     */
    public void onKeypadClick(View v)
    {
        // Handles only the AC, C and backspace keys; any other id returns early without reapplying
        // the text scale.
        switch (v.getId())
        {
            // Resets all three state fields to their start values, which cancels any pending
            // operator.
            case R.id.KeypadAC:

                // All Clear
                input = "";
                accumulator = "0";
                pendingOperator = 0;

                operatorLabel.setText(" ");
                historyLabel.setText("");
                display.setText("0");
                break;
            // Clears only the operand being typed, so a pending operator and its left operand
            // survive.
            case R.id.KeypadC:

                // Clear
                input = "";

                // With no operator pending the accumulator is dropped too; otherwise the display
                // falls back to the left operand plus the operator symbol.
                if (pendingOperator == 0)
                {
                    accumulator = "0";
                    display.setText("0");
                }
                else
                {
                    display.setText(formatNumber(accumulator) + operatorLabel.getText().toString());
                }

                historyLabel.setText("");
                break;
            case R.id.KeypadBS:

                // BackSpace
                if (input.length() == 0)
                {
                    // With nothing typed, backspace edits the displayed number instead, but only
                    // when no operator is pending and the display is not "0", as when "=" has just
                    // left a result showing.
                    input = "";
                    historyLabel.setText("");

                    //初回ではない場合
                    if (!display.getText().toString().equals("0"))
                    {
                        //四則演算無の場合
                        if (pendingOperator == 0)
                        {
                            input = formatter.stripUnits(display.getText().toString());
                        }
                        else
                        {
                            // While an operator waits for its right operand, there is nothing to
                            // erase.
                            return;
                        }
                    }
                    else
                    {
                        return;
                    }
                }

                // BackSpace
                input = input.substring(0, input.length() - 1);

                // A lone minus sign left from a negative number counts as cleared.
                if (input.equals("") || input.equals("-"))
                {
                    input = "";
                    historyLabel.setText("");
                }

                if (input.length() == 0 && pendingOperator == 0)
                {
                    // Erasing the last character with no operator pending also resets the
                    // accumulator. The display then ends up "0", because formatNumber turns empty
                    // input into "0".
                    accumulator = "0";
                    historyLabel.setText("");
                    display.setText("");
                }

                if (pendingOperator != 0)
                {
                    // An operand of "0" or of nothing gives no preview; the display shows only the
                    // left operand and the symbol.
                    if (input.equals("0") || input.length() == 0)
                    {
                        display.setText(formatNumber(accumulator) + operatorLabel.getText().toString());
                    }
                    else
                    {
                        // Otherwise the shortened operand is evaluated again, so the preview
                        // follows the edit: 12 + 34 backspaced to 12 + 3 previews 15.
                        String result = evaluate();

                        // 途中結果を表示
                        display.setText(formatNumber(accumulator) + operatorLabel.getText().toString() + formatNumber(input));
                        historyLabel.setText((formatNumber(result)));
                    }
                }
                else
                {
                    display.setText(formatNumber(input));
                }
                break;
            default:
                return;
        }

        //小数点付き表示で問題出ないように再度スケールを表示エリアへ適用
        display.applyTextScale(this.textScale);
    }

    /**
     * 電卓ボタン作成
     * @param label テキスト
     * @param scale 文字サイズ
     * @return 電卓ボタン
     */
    public AutoSizeButton createKeyButton(String label, float scale)
    {
		// Also used for history numbers; a button's label becomes its value when it is tapped.
		AutoSizeButton button = new AutoSizeButton(triangle, null, 0, R.style.flatradiobutton2);
		button.setText(label);
		button.setTextSize(TypedValue.COMPLEX_UNIT_SP, scale);
		button.setGravity(Gravity.RIGHT);
		button.setSingleLine(true);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Removes the commas added by formatNumber so the text parses as a BigDecimal,
                // turning "1,234.5" into "1234.5".
                String value = ((Button)v).getText().toString().replace(",", "");

                // The tapped number replaces the operand being typed rather than being appended to
                // it.
                input = value;

                // With an operator pending, the tapped value becomes the right operand and a
                // preview is shown, as in onDigitClick.
                if (pendingOperator != 0)
                {
                    // 演算実行時の処理
                    value = evaluate();

                    display.setText(formatNumber(accumulator) + operatorLabel.getText().toString() + formatNumber(input));
                    historyLabel.setText(formatNumber(value));
                }
                else
                {
                    display.setText(formatNumber(value));
                }

                // 小数点付き表示で問題出ないように再度スケールを表示エリアへ適用
                display.applyTextScale(textScale);
            }
        });

        button.setOnLongClickListener(new View.OnLongClickListener()
        {
			@Override
			public boolean onLongClick(View v)
			{
				//ボタンオブジェクトの取得
				Button b = (Button)v;

				//setClipBoard
				String value = b.getText().toString();
				ClipboardManager clipboard = (ClipboardManager) triangle.getSystemService(Context.CLIPBOARD_SERVICE);
				// Copies the label exactly as shown, commas included. A missing clipboard service
				// only skips the copy, and the toast still appears.
				if(clipboard != null){clipboard.setPrimaryClip(ClipData.newPlainText("", value));}

				//メッセージを表示
				Toast toast = Toast.makeText(triangle, "クリップボードにコピーしました。", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER,0,0);
				toast.show();

				// Returning true consumes the long press, so the click listener does not also
				// insert the value.
				return true;
			}
		});

		return button;
	}

	/**
	 * 計算履歴を記録する
	 * @param point1 演算の左辺
	 * @param operator 演算子
	 * @param point2 演算の右辺
	 * @param equalsSign 等号
	 * @param result 計算結果
     */
	public void addHistoryRow(String point1, String operator, String point2, String equalsSign, String result)
	{
		// Builds one history entry as a vertical block. The first row holds the left operand,
		// operator, right operand and equals sign, and the second row holds the result alone.
		LinearLayout newHistory = new LinearLayout(this.triangle);
		newHistory.setOrientation(LinearLayout.VERTICAL);

		LinearLayout he1 = new LinearLayout(this.triangle);
		he1.setOrientation(LinearLayout.HORIZONTAL);

		LinearLayout he2 = new LinearLayout(this.triangle);
		he2.setOrientation(LinearLayout.HORIZONTAL);

		// The operands and the result are calculator buttons, so each can be tapped to reuse it or
		// long-pressed to copy it.
		Button h1 = this.createKeyButton(point1, 32);
		TextView o = new TextView(this.triangle);
		o.setText(operator);
		o.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
		o.setGravity(Gravity.RIGHT);

		Button h2 = this.createKeyButton(point2, 32);
		TextView p = new TextView(this.triangle);
		p.setText(equalsSign);
		p.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
		p.setGravity(Gravity.RIGHT);

		Button r = this.createKeyButton(result, 34);

		h1.setTextColor(Color.GRAY);
		h2.setTextColor(Color.GRAY);

		he1.addView(h1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		he1.addView(o, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		he1.addView(h2, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		he1.addView(p, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        //計算履歴の迎右寄せ
        LinearLayout.LayoutParams lp;
        lp = (LinearLayout.LayoutParams) h1.getLayoutParams();
        // Weight 1 on both operand buttons lets them split any spare width of the row equally.
        lp.weight = 1;
        h1.setLayoutParams(lp);

        lp = (LinearLayout.LayoutParams) h2.getLayoutParams();
        lp.weight = 1;
        h2.setLayoutParams(lp);

		he2.addView(r, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		he1.setGravity(Gravity.RIGHT);
		he2.setGravity(Gravity.RIGHT);

		newHistory.addView(he1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		newHistory.addView(he2, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		newHistory.setGravity(Gravity.RIGHT);

		// Entries are appended, so the newest calculation sits at the bottom, where
		// scrollHistoryToEnd brings it into view.
		this.historyLayout.addView(newHistory, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		// Also stores the entry as a single string of the five fields joined by '#', in the order
		// left, operator, right, equals sign, result.
		this.triangle._calcHistory.add(
		        point1 +"#"+ operator +"#"+ point2 +"#"+ equalsSign +"#"+ result);
	}

	/**
	 * 計算履歴を末尾までスクロールする
	 */
	public void scrollHistoryToEnd()
	{
		// Deferred with post so the scroll runs later on the UI thread, after the row just added
		// by addHistoryRow has had a chance to be laid out.
		this.historyScroll.post(new Runnable() {
			@Override
			public void run() {
			   historyScroll.fullScroll(View.FOCUS_DOWN);
			}
		});
	}

    /**
     * 電卓クリック
     * @param v 電卓ボタン
     */
    public void onDigitClick(View v)
    {
        // The button text must be a String instance, or this cast throws.
        String digit = (String) ((Button) v).getText();

        // 数値入力時の処理
        if (digit.equals("."))
        {
            // A leading point becomes "0." so the operand stays parseable, and a second point is
            // ignored.
            if (input.length() == 0)
            {
                input = "0.";
            }
            else if (input.indexOf(".") == -1)
            {
                input = input + ".";
            }
        }
        else
        {
            //始値は12桁の制限
            if (input.length() < 12)
            {
                // The operand is capped at 12 characters, any point included; further digits are
                // dropped silently.
                input = input + digit;
            }
        }

        // With an operator pending, each keystroke evaluates again for a preview: 7, an operator,
        // then 1 and 2 shows 7, the symbol and 12, and previews 19, leaving the accumulator
        // unchanged.
        if (pendingOperator != 0)
        {
            //演算実行時の処理
            String result = evaluate();

            //途中結果を表示
            display.setText(formatNumber(accumulator) + operatorLabel.getText().toString() + formatNumber(input));
            historyLabel.setText(formatNumber(result));
        }
        else
        {
            display.setText(formatNumber(input));
        }

        //小数点付き表示で問題出ないように再度スケールを表示エリアへ適用
		display.applyTextScale(this.textScale);
    }

    /**
     * 演算子クリック
     * @param v 電卓ボタン
     */
    public void onOperatorClick(View v)
    {
        // Commits the pending calculation only when an operand has been typed. Pressing another
        // operator with nothing typed just swaps the pending operator below.
        if (pendingOperator != 0)
        {
            //数値入力中の場合
            if (input.length() > 0)
            {
                // 計算内容を履歴表示
                // 計算結果を蓄積
                String left = this.accumulator;      //四則演算１
                // Both operands are captured before evaluate overwrites the accumulator, so the
                // history row shows the inputs rather than the result twice.
                String right = this.input;           //四則演算２

                // The result becomes the left operand of any following operator, so 2 + 3 + shows
                // 5 and waits for the next number.
                this.accumulator = this.evaluate();
                this.display.setText(formatNumber(this.accumulator));

                // The history symbol comes from string resources matched to the pending id, not
                // from the button text; "..." remains if no id matches.
                String symbol = "...";

                //四則演算結果の表示
                if(pendingOperator == R.id.KeypadDiv)
                {
                    symbol = resources.getString(R.string.vl_DIV);
                }
                if(pendingOperator == R.id.KeypadMulti)
                {
                    symbol = resources.getString(R.string.vl_MLT);
                }
                if(pendingOperator == R.id.KeypadAdd)
                {
                    symbol = resources.getString(R.string.vl_ADD);
                }
                if(pendingOperator == R.id.KeypadSub)
                {
                    symbol = resources.getString(R.string.vl_SUB);
                }

                //履歴の追加
                this.addHistoryRow(formatNumber(left), symbol, formatNumber(right), " = ", formatNumber(this.accumulator));
                this.scrollHistoryToEnd();

                //ラベルの初期化
                this.historyLabel.setText("");
            }
			else if (v.getId() == R.id.KeypadEq)
			{
                // An equals press with no right operand shows only the accumulator, dropping the
                // trailing operator symbol.
                this.display.setText(formatNumber(this.accumulator));
			}
        }
        else if (input.length() > 0)
        {
            // The first operand typed becomes the accumulator. With nothing typed, the previous
            // result stays as the left operand.
            this.accumulator = input;
        }

        //入力とラベルの初期化
        input = "";

        //四則＝の後のボタン
        if (v.getId() == R.id.KeypadEq)
        {
            // Equals ends the chain. The result remains in the accumulator and can be backspaced
            // or used as the next left operand.
            pendingOperator = 0;
            this.operatorLabel.setText(" ");
        }
        else
        {
            //計算状態の維持
            this.pendingOperator = v.getId();

            //選択されたボタンを表示
            Button oprb = (Button)v;
            this.operatorLabel.setText(oprb.getText().toString());

            //文字列連結
            this.display.setText(formatNumber(this.accumulator) + oprb.getText().toString());
        }
    }

    /**
     * 小数点で分割した整数部分のみにコンマを付けて返す
     * @param value 数値
     * @return 表示形式
     */
    public final String formatNumber(String value)
    {
        String result;
        // Only the integer part goes through this pattern, so the fraction is never rounded.
        DecimalFormat dformat = new DecimalFormat("#,##0");

        if(value.length() > 0)
        {
            int point;
            String decimalPart = "";
            String integerPart = "";

            point = value.indexOf(".");

            //小数点付数値の場合
            if(point > -1)
            {
                // Splitting at the first point keeps the point with the fraction, so "0." displays
                // as "0." while typing and "1234567.25" displays as "1,234,567.25".
                decimalPart = value.substring(point);
                integerPart = value.substring(0, point);
            }
            else
            {
                decimalPart = "";
                integerPart = value;
            }

            // The integer part is parsed as a double, so "-1234" becomes "-1,234". It must be
            // digits with an optional sign, or parsing throws.
            result = dformat.format(Double.parseDouble(integerPart)) + decimalPart;
        }
        else
        {
            // Empty text is shown as "0".
            result = "0";
        }

        return result;
    }
}
