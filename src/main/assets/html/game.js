// Tic-tac-toe for index_comp.htm and index_person.htm: the rules, then the page.
// Each page sets MODE ('comp' or 'person') before it loads this script.
var LINES = [[0, 1, 2], [3, 4, 5], [6, 7, 8], [0, 3, 6], [1, 4, 7], [2, 5, 8], [0, 4, 8], [2, 4, 6]];
var CORNERS = [0, 2, 6, 8];

// Board: an array of 9 cells, each 'X', 'O' or ''.
function winner(board) {
	for (var i = 0; i < LINES.length; i++) {
		var a = board[LINES[i][0]];
		if (a && a === board[LINES[i][1]] && a === board[LINES[i][2]])
			return a;
	}
	return null;
}

// 'X' or 'O' for a win, 'draw' for a full board with no line, null while the game goes on.
function result(board) {
	var mark = winner(board);
	if (mark)
		return mark;
	return board.indexOf('') < 0 ? 'draw' : null;
}

// The free cell that completes a line of two marks, or -1.
function completingMove(board, mark) {
	for (var i = 0; i < LINES.length; i++) {
		var marks = 0, free = -1;
		for (var j = 0; j < 3; j++) {
			var cell = LINES[i][j];
			if (board[cell] === mark)
				marks++;
			else if (board[cell] === '')
				free = cell;
		}
		if (marks === 2 && free >= 0)
			return free;
	}
	return -1;
}

// The computer (O): its own line, else block the player's (X), else the centre, a corner, any cell.
function computerMove(board) {
	var move = completingMove(board, 'O');
	if (move < 0)
		move = completingMove(board, 'X');
	if (move < 0 && board[4] === '')
		move = 4;
	for (var i = 0; move < 0 && i < CORNERS.length; i++)
		if (board[CORNERS[i]] === '')
			move = CORNERS[i];
	return move < 0 ? board.indexOf('') : move;
}

// The page: a new game on every load; the score is kept in web storage per mode.
var TEXTS = {
	comp: { X: 'You', O: 'Computer', turnX: 'Your turn', turnO: 'Computer\'s turn',
		winX: 'You win!', winO: 'The computer wins!' },
	person: { X: 'X', O: 'O', turnX: 'X\'s turn', turnO: 'O\'s turn', winX: 'X wins!', winO: 'O wins!' }
};
var board, turn, over, score, cells;

function scoreKey() {
	return 'score_' + MODE;
}

function show() {
	var texts = TEXTS[MODE], outcome = result(board);
	for (var i = 0; i < 9; i++)
		cells[i].innerHTML = board[i];
	document.getElementById('status').innerHTML =
		outcome === 'draw' ? 'A draw!' : outcome ? texts['win' + outcome] : texts['turn' + turn];
	document.getElementById('score').innerHTML =
		texts.X + ': ' + score.X + ' &middot; ' + texts.O + ': ' + score.O + ' &middot; Draws: ' + score.draw;
}

function mark(cell) {
	board[cell] = turn;
	turn = turn === 'X' ? 'O' : 'X';
	var outcome = result(board);
	if (outcome) {
		over = true;
		score[outcome]++;
		localStorage.setItem(scoreKey(), JSON.stringify(score));
	}
}

function tap(cell) {
	if (over || board[cell] !== '')
		return;
	mark(cell);
	if (MODE === 'comp' && !over)
		mark(computerMove(board));
	show();
}

function start() {
	board = ['', '', '', '', '', '', '', '', ''];
	turn = 'X';
	over = false;
	score = JSON.parse(localStorage.getItem(scoreKey())) || { X: 0, O: 0, draw: 0 };
	cells = [];
	var grid = document.getElementById('board');
	for (var i = 0; i < 9; i++) {
		var cell = document.createElement('div');
		cell.className = 'cell';
		cell.onclick = tap.bind(null, i);
		grid.appendChild(cell);
		cells.push(cell);
	}
	show();
}

window.onload = start;
