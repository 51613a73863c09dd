// The game rules of src/main/assets/html/game.js, loaded as a page loads it: run in a context with a window.
const test = require('node:test');
const assert = require('node:assert');
const fs = require('node:fs');
const path = require('node:path');
const vm = require('node:vm');

const page = vm.createContext({ window: {} });
vm.runInContext(fs.readFileSync(path.join(__dirname, '../../main/assets/html/game.js'), 'utf8'), page);

// A board written as 9 characters, row by row; '.' is a free cell.
const board = (cells) => cells.split('').map((c) => (c === '.' ? '' : c));

test('a line in each direction wins', () => {
	assert.strictEqual(page.result(board('XXXOO....')), 'X');
	assert.strictEqual(page.result(board('OX.OX.O..')), 'O');
	assert.strictEqual(page.result(board('X.O.XO..X')), 'X');
	assert.strictEqual(page.result(board('X.OXO.O..')), 'O');
	assert.strictEqual(page.result(board('XO.OX....')), null);
});

test('a full board with no line is a draw', () => {
	assert.strictEqual(page.result(board('XOXXOOOXX')), 'draw');
});

test('the computer completes its line before it blocks', () => {
	assert.strictEqual(page.computerMove(board('XX.OO...X')), 5);
});

test('the computer blocks before it takes the centre, then a corner', () => {
	assert.strictEqual(page.computerMove(board('XX.......')), 2);
	assert.strictEqual(page.computerMove(board('X........')), 4);
	assert.strictEqual(page.computerMove(board('....X....')), 0);
});
