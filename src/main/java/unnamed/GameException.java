/*
 * Plain checked exception with an optional message and no added state.
 */
package unnamed;

public class GameException extends Exception {
	public GameException(){
		super();
	}
	public GameException(String message){
		super(message);
	}
}
