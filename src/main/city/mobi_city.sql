-- Makes the raw city database src/main/res/raw/mobi_city (SQLite, copied by CityDatabase):
--   rm -f src/main/res/raw/mobi_city && sqlite3 src/main/res/raw/mobi_city < src/main/city/mobi_city.sql
-- city: root = country, parent = province (or the city, for its districts), name = place,
-- PosID = the code WeatherService asks the weather for. hotcity: the cities offered first.
PRAGMA user_version = 2;
CREATE TABLE hotcity (_id INTEGER PRIMARY KEY, name TEXT, PosID TEXT);
CREATE TABLE city (_id INTEGER PRIMARY KEY, root TEXT, parent TEXT, name TEXT, pinyin TEXT,
  phone_code TEXT, area_code TEXT, PosID TEXT);
INSERT INTO hotcity (name, PosID) VALUES
  ('北京', '101010100'), ('上海', '101020100'), ('广州', '101280101'), ('深圳', '101280601'), ('杭州', '101210101');
INSERT INTO city (root, parent, name, pinyin, phone_code, area_code, PosID) VALUES
  ('中国', '北京', '北京', 'beijing', '010', '110000', '101010100'),
  ('中国', '北京', '海淀', 'haidian', '010', '110108', '101010200'),
  ('中国', '北京', '朝阳', 'chaoyang', '010', '110105', '101010300'),
  ('中国', '上海', '上海', 'shanghai', '021', '310000', '101020100'),
  ('中国', '上海', '浦东', 'pudong', '021', '310115', '101020600'),
  ('中国', '广东', '广州', 'guangzhou', '020', '440100', '101280101'),
  ('中国', '广州', '天河', 'tianhe', '020', '440106', '101280109'),
  ('中国', '广东', '深圳', 'shenzhen', '0755', '440300', '101280601'),
  ('中国', '深圳', '南山', 'nanshan', '0755', '440305', '101280604'),
  ('中国', '浙江', '杭州', 'hangzhou', '0571', '330100', '101210101'),
  ('中国', '杭州', '西湖', 'xihu', '0571', '330106', '101210113');
