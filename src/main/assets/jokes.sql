CREATE TABLE categories (_id INTEGER PRIMARY KEY, category TEXT UNIQUE NOT NULL, name TEXT NOT NULL);
CREATE TABLE jokes (_id INTEGER PRIMARY KEY AUTOINCREMENT, category TEXT NOT NULL REFERENCES categories(category), joke TEXT NOT NULL, fav TEXT NOT NULL DEFAULT '0');
INSERT INTO categories (_id, category, name) VALUES (1, 'funny', 'Funny Jokes'), (2, 'school', 'School Jokes'), (3, 'animal', 'Animal Jokes'), (4, 'tech', 'Tech Jokes');
INSERT INTO jokes (category, joke) VALUES
('funny', 'I told my alarm clock a joke at 6 am. It did not laugh, it just kept ringing.'),
('funny', 'My diet plan is simple: if nobody saw me eat it, it had no calories.'),
('funny', 'I bought a ceiling fan last week. Since then it has not stopped clapping for me.'),
('funny', 'My wallet is like an onion: opening it makes me cry.'),
('funny', 'I asked the gym trainer how to get in shape. He said round is a shape too.'),
('funny', 'The bicycle could not stand on its own because it was two tired.'),
('funny', 'I tried to catch fog yesterday. I mist.'),
('funny', 'Parallel lines have so much in common. It is a shame they will never meet.'),
('funny', 'My phone battery lasts longer than my new year resolutions.'),
('school', 'Teacher: Why are you late? Student: The sign said school ahead, go slow.'),
('school', 'Why did the student eat his homework? The teacher said it was a piece of cake.'),
('school', 'Teacher: Name two days starting with T. Student: Today and tomorrow.'),
('animal', 'Why do cows wear bells? Because their horns do not work.'),
('animal', 'What do you call a sleeping bull? A bulldozer.'),
('animal', 'Why are fish so smart? They live in schools.'),
('tech', 'There are 10 kinds of people: those who understand binary and those who do not.'),
('tech', 'My computer beat me at chess, but it was no match for me at kickboxing.'),
('tech', 'Why did the phone wear glasses? It lost its contacts.');
