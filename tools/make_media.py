#!/usr/bin/env python3
"""Writes the app's sounds and its question database: plain sine tones and an SQLite file.

Run from the project root: python3 tools/make_media.py
"""
import math, sqlite3, struct, wave, os


def tone(path, hz, seconds):
    with wave.open(path, 'wb') as w:
        w.setnchannels(1)
        w.setsampwidth(2)
        w.setframerate(8000)
        w.writeframes(b''.join(struct.pack('<h', int(8000 * math.sin(2 * math.pi * hz * i / 8000)))
                               for i in range(int(8000 * seconds))))


# Public-domain folk and children's songs, in level order: topic, answer, clip.
SONGS = [('江苏民歌：好一朵美丽的……', '茉莉花', 262), ('儿歌：一闪一闪亮晶晶，满天都是……', '小星星', 330),
         ('儿歌：跑得快，跑得快，一只没有耳朵……', '两只老虎', 392), ('四川民歌：跑马溜溜的山上……', '康定情歌', 440)]

tone('src/main/res/raw/bg0.wav', 220, 2)
tone('src/main/res/raw/coin.wav', 880, 0.2)
db = 'src/main/assets/mingren.db'
if os.path.exists(db):
    os.remove(db)
con = sqlite3.connect(db)
con.execute('CREATE TABLE question (id INTEGER PRIMARY KEY, topic TEXT, answer TEXT, song TEXT)')
for level, (topic, answer, hz) in enumerate(SONGS):
    song = 'songs/%d.wav' % level
    tone('src/main/assets/' + song, hz, 1)
    con.execute('INSERT INTO question (topic, answer, song) VALUES (?, ?, ?)', (topic, answer, song))
con.commit()
con.close()
