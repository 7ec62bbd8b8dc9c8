/*
 * Builds the character choices for a puzzle: the answer's characters plus random words read from a
 * text stream. These are shuffled together into a list of ANSWER_COUNT entries.
 */
package com.telnevex.tfboyscaige.util;

import android.util.Log;

import com.telnevex.tfboyscaige.Constants;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class RandomArray {
	TxtReader txtReader = new TxtReader();

	public List listData(InputStream inputStream, String answer) {

		List<String> list = new ArrayList<String>();
		//读取InputStream的数据集合
		//我这里是读取TXT文本的的数据集合

		String[] words;
		// 数据集合转换成String数据
		words = txtReader.getString(inputStream);
		int z = (int) (Math.random() * 100);

		Random r = new Random(z);

		// 随机生成器

		int len = Constants.ANSWER_COUNT - answer.length();
		Log.d("LEN", String.valueOf(len));
		ArrayList<String> candidates = new ArrayList<String>();

		String[] strarray = new String[len];

		//加入答案汉字
		char[] chars = answer.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			candidates.add(String.valueOf(chars[i]));
		}
		// 遍历
		for (int i = 0; i < len; i++) {
			//随机获取一个名字
			int index = r.nextInt(words.length - i);
			//用数组存储下这个名字
			strarray[i] = words[index];
			//将取出的姓名从数据集中删除
			for (int j = index; j < words.length - i - 1; j++) {
				words[j] = words[j + 1];
			}
		}
		//循环将所有的姓名添加进集合
		for (String string : strarray) {
			candidates.add(string);
		}
		list.addAll(candidates);
		while (list.size() != Constants.ANSWER_COUNT) {
			int v = (int) (Math.random() * 200);
			list.add(words[v]);
		}
		Collections.shuffle(list);
		return list;


	}
}
